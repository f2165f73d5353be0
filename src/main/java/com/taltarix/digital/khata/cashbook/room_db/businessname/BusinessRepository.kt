/*
 * Passes each business call straight through to BusinessDao. The ViewModel layer talks to this
 * class instead of the DAO.
 */
package com.taltarix.digital.khata.cashbook.room_db.businessname

import androidx.lifecycle.LiveData

class BusinessRepository (private val businessDao: BusinessDao) {

    /**
     * Built once, when the repository is constructed. Every reader gets this same LiveData.
     */
    val readAllBusiness: LiveData<List<Business>> = businessDao.readAllBusiness()

    suspend fun addBusiness(business: Business) {
        businessDao.addBusiness(business)
    }

    suspend fun deleteBusiness(business: Business) {
        businessDao.deleteBusiness(business)
    }

    suspend fun updateBusiness(business: Business) {
        businessDao.updateBusiness(business)
    }
    fun getBusinessById( business_C_id: Int): LiveData<List<Business>>{
        return businessDao.getBusinessById( business_C_id)
    }
}
