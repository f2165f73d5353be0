/*
 * Shows a customer's transactions, each with its amount, date, optional bill text and image, and
 * the running balance at that row. Rows read transactions_list and runningBalanceList at the same
 * position, and setData replaces both. Tapping a row reads the balance back out of its displayed
 * text and passes it with the transaction id to transaction_interface.entryDetails. Because every
 * position has its own view type, each holder stays tied to one row.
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

/**
 * runningBalanceList is read at the same position as transactions_list, so both lists need the
 * same count in the same order. setData replaces both together.
 */
class TransactionAdapter(private val context: Context,
                         private var transactions_list : List<Transactions_>,
                         private var runningBalanceList : List<Float>,
                         private var transactionInterface:transaction_interface
    ) : RecyclerView.Adapter<TransactionAdapter.MyViewHolder>() {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_transactions, parent, false))
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentItem = transactions_list[position]
            // An amount is shown only when it is above zero. "you get" is checked second, so if
            // both are set, its text and green styling win. A "you give" row takes back the red
            // text and untinted background that a rebound holder may still carry.
            if(currentItem.yougive.toFloat() > 0f){
                holder.itemView.findViewById<LinearLayout>(R.id.linear_amount_bg).background.clearColorFilter()
                holder.itemView.findViewById<TextView>(R.id.yougave_view).setTextColor(ContextCompat.getColor(context.applicationContext, R.color.red))
                holder.itemView.findViewById<TextView>(R.id.yougave_view).text = EasyFunctions.showCurrencySymbol(this.context)+" ${currentItem.yougive}"

            }
            if(currentItem.youget.toFloat()> 0f){
                 holder.itemView.findViewById<LinearLayout>(R.id.linear_amount_bg).background.setColorFilter(Color.parseColor("#B7F1E3"), PorterDuff.Mode.SRC_ATOP)
                 holder.itemView.findViewById<TextView>(R.id.yougave_view).setTextColor(ContextCompat.getColor(context.applicationContext, R.color.green))
                 holder.itemView.findViewById<TextView>(R.id.yougave_view).text = EasyFunctions.showCurrencySymbol(this.context)+" ${currentItem.youget}"
            }
            // A balance below zero gets the light red background and is shown with its sign
            // flipped. Zero or above gets light green. For example, -30.0 shows as "Bal. <symbol>
            // 30.0".
            if(runningBalanceList[position] < 0){
                holder.itemView.findViewById<TextView>(R.id.balance_vew).setBackgroundColor(ContextCompat.getColor(context.applicationContext, R.color.backgroundlightred))
                holder.itemView.findViewById<TextView>(R.id.balance_vew).text = "Bal. "+EasyFunctions.showCurrencySymbol(this.context)+" ${runningBalanceList[position] * -1}"
            }else
            {
                holder.itemView.findViewById<TextView>(R.id.balance_vew).setBackgroundColor(ContextCompat.getColor(context.applicationContext, R.color.backgroundlighgreen))
                holder.itemView.findViewById<TextView>(R.id.balance_vew).text = "Bal. "+ EasyFunctions.showCurrencySymbol(this.context)+" ${runningBalanceList[position]}"
            }
        // Locale.US keeps English day names, month names and AM/PM whatever the device language.
        // The pattern gives weekday, month, day, year and 12-hour time.
        val simpleDateFormat = SimpleDateFormat("EEE MMM d yyyy h:mm a", Locale.US)
        // transaction_time goes to SimpleDateFormat.format, so it must be a Date or a Number of
        // epoch milliseconds.
        holder.itemView.findViewById<TextView>(R.id.date_view).text = simpleDateFormat.format(currentItem.transaction_time)

        holder.itemView.findViewById<LinearLayout>(R.id.linearlayout_view).setOnClickListener{
            // Strip the "Bal. <symbol> " prefix to get the shown balance back as a number
            val balance = holder.itemView.findViewById<TextView>(R.id.balance_vew).text.toString().replace("Bal. ${EasyFunctions.showCurrencySymbol(this.context)} ", "").toFloat()
            // Negative balances are displayed with the sign flipped, so the value passed here is
            // the magnitude: a -30.0 balance arrives as 30.0. If any text other than a number
            // remains after the prefix is stripped, toFloat throws NumberFormatException.
            transactionInterface.entryDetails(currentItem.transaction_id, balance)

        }

        // Bill details use the literal text "null" to mean none, and then the view is hidden.
        if(currentItem.bill_details != "null"){

            holder.itemView.findViewById<TextView>(R.id.detail_view).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.detail_view).text = currentItem.bill_details
        }else{
            holder.itemView.findViewById<TextView>(R.id.detail_view).visibility = View.GONE
        }
        // img_inserted decides whether billimage is shown, and the bitmap is set directly on the
        // view rather than loaded in the background.
        if(currentItem.img_inserted){
            holder.itemView.findViewById<ImageView>(R.id.bill_img).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.bill_img).setImageBitmap(currentItem.billimage)

        }else{
            holder.itemView.findViewById<ImageView>(R.id.bill_img).visibility = View.GONE
        }

    }


    override fun getItemCount(): Int {
        return transactions_list.size
    }


    /**
     * Both lists are assigned before notifyDataSetChanged, so the redraw pairs the new
     * transactions with the new balances.
     */
    fun setData(transactions_list: List<Transactions_>, runningBalanceList: List<Float>) {
        this.transactions_list = transactions_list
        this.runningBalanceList = runningBalanceList
        notifyDataSetChanged()
    }

    /**
     * Ids are positions, so an id follows a row's place in the list rather than its transaction.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Each position is its own view type, so RecyclerView rebinds a holder only to the position it
     * was created for.
     */
    override fun getItemViewType(position : Int): Int{
        return position

    }
}
