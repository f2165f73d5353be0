/*
 * Lists transactions with their customer names on the item_transactions layout. The customer name
 * goes where the date normally sits, and the formatted time goes where the balance normally sits.
 * Each row shows the give or get amount and, when present, the bill text and image. A tap calls
 * entryDetails with the transaction id and 0f. There is no setData, so the list is fixed when the
 * adapter is constructed.
 */
package com.example.roomapp.fragments.list

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.taltarix.digital.khata.cashbook.R
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions
import com.taltarix.digital.khata.cashbook.myinterfaces.transaction_interface
import com.taltarix.digital.khata.cashbook.room_db.transaction.Transactions_

import java.text.SimpleDateFormat
import java.util.Locale

class TransactionRunningBalAdapter(private val context: Context,private var transactions_list : List<Transactions_>, private var transactionInterface:transaction_interface) : RecyclerView.Adapter<TransactionRunningBalAdapter.MyViewHolder>() {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_transactions, parent, false))
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentItem = transactions_list[position]
        // A give amount keeps the layout's default text colour and background. A get amount is
        // checked second, so it overrides the text and adds the green tint and text colour.
        if(currentItem.yougive.toFloat() > 0f){
            holder.itemView.findViewById<TextView>(R.id.yougave_view).text = EasyFunctions.showCurrencySymbol(this.context)+" ${currentItem.yougive}"

        }
        if(currentItem.youget.toFloat()> 0f){
            holder.itemView.findViewById<LinearLayout>(R.id.linear_amount_bg).background.setColorFilter(Color.parseColor("#B7F1E3"), PorterDuff.Mode.SRC_ATOP)
            holder.itemView.findViewById<TextView>(R.id.yougave_view).setTextColor(ContextCompat.getColor(context.applicationContext, R.color.green))
            holder.itemView.findViewById<TextView>(R.id.yougave_view).text = EasyFunctions.showCurrencySymbol(this.context)+" ${currentItem.youget}"
        }
        // date_view holds the customer name and balance_vew holds the time, reusing the
        // transaction row layout for different fields.
        holder.itemView.findViewById<TextView>(R.id.date_view).text = currentItem.T_customer_name

        val simpleDateFormat = SimpleDateFormat("EEE MMM d yyyy h:mm a", Locale.US)
        holder.itemView.findViewById<TextView>(R.id.balance_vew).text = simpleDateFormat.format(currentItem.transaction_time)
        holder.itemView.findViewById<LinearLayout>(R.id.linearlayout_view).setOnClickListener {
            // The row shows no running balance; the report works it out from the customer's ledger.
            transactionInterface.entryDetails(currentItem.transaction_id, 0f)
        }

        // The detail and image views are only ever switched to visible here. Otherwise they keep
        // whatever visibility the inflated layout gives them.
        if(currentItem.bill_details != "null"){

            holder.itemView.findViewById<TextView>(R.id.detail_view).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.detail_view).text = currentItem.bill_details

        }
        if(currentItem.img_inserted){
            holder.itemView.findViewById<ImageView>(R.id.bill_img).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.bill_img).setImageBitmap(currentItem.billimage)

        }
    }


    override fun getItemCount(): Int {
        return transactions_list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Each position is its own view type, so a holder is rebound only to the position it was
     * created for.
     */
    override fun getItemViewType(position : Int): Int{
        return position

    }
}
