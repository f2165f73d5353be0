/*
 * Passes calls from the view model straight to RunningBalDao, forwarding each argument unchanged;
 * readAllData is fetched once, when the repository is built.
 */
package com.taltarix.digital.khata.cashbook.room_db.runningBalance

import androidx.lifecycle.LiveData

class RunningBalanceRepository(private val runningBalDao: RunningBalDao) {

    /**
     * Held as a single LiveData, so every reader of this property observes the same query.
     */
    val readAllData: LiveData<List<RunningBalance>> = runningBalDao.readAllData()

    fun getRunningBalance(business_id : Int) : LiveData<List<RunningBalance>> {
        return runningBalDao.getRunningBalance(business_id)
    }

    suspend fun addRunningBalance(runningBalance: RunningBalance) {
        runningBalDao.addRunningBalance(runningBalance)
    }

    suspend fun updateRunningBalance(runningBalance: RunningBalance) {
        runningBalDao.updateRunningBalance(runningBalance)
    }

    suspend fun deleteByCustomer(customer_id_: Int) {
        runningBalDao.deleteByCustomer(customer_id_)
    }

}
