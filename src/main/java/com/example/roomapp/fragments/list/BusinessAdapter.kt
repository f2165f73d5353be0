/*
 * Shows business records in a RecyclerView, one row per entry, and hands row actions back to the
 * caller through a Business_Interface. The list starts empty and is filled only by setData, which
 * swaps the whole list and redraws every row. Each bind writes the name, the number and a
 * circle-cropped logo. It also wires three click targets that pass the row's fields to
 * nextActivity, deleteBusiness or updateBusiness.
 */
package com.example.roomapp.fragments.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.taltarix.digital.khata.cashbook.R
import com.taltarix.digital.khata.cashbook.myinterfaces.Business_Interface
import com.taltarix.digital.khata.cashbook.room_db.businessname.Business

class BusinessAdapter(private val context: Context,private var businessInterface: Business_Interface) : RecyclerView.Adapter<BusinessAdapter.MyViewHolder>() {
    /**
     * Stays empty until setData runs, so getItemCount reports zero and nothing is bound before
     * then.
     */
    private var business_list = emptyList<Business>()


    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_business, parent, false))
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentItem = business_list[position]

        holder.itemView.findViewById<TextView>(R.id.business_name).text = currentItem.business_name

        // Each listener captures currentItem at bind time, so a click reports the record this row
        // held when it was last bound.
        holder.itemView.findViewById<LinearLayout>(R.id.linearlayout_view)
            .setOnClickListener {
                businessInterface.nextActivity(
                    currentItem.business_id,
                    currentItem.business_name,
                    currentItem.business_logo
                )
            }


        holder.itemView.findViewById<TextView>(R.id.business_num).text = currentItem.business_Num

        // Glide loads the logo asynchronously and crops it to a circle before placing it in
        // logoView.
        Glide.with(context)
            .load(currentItem.business_logo)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.itemView.findViewById<ImageView>(R.id.logoView))


        holder.itemView.findViewById<ImageView>(R.id.deleteBusiness).setOnClickListener {
            businessInterface.deleteBusiness(
                currentItem.business_id,
                currentItem.business_name,
                currentItem.business_Num,
                currentItem.business_Email,
                currentItem.business_Address,
                currentItem.business_logo
            )

        }
        holder.itemView.findViewById<ImageView>(R.id.updateBusiness).setOnClickListener {
            businessInterface.updateBusiness(currentItem.business_id)
        }


    }


    override fun getItemCount(): Int {
        return business_list.size
    }
    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the position
     * it was created for.
     */
    override fun getItemViewType(position : Int): Int{
        return position

    }
    fun setData(business_list: List<Business>) {
        this.business_list = business_list
        notifyDataSetChanged()
    }
}
