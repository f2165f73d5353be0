/*
 * Lists customers with their running balances and turns a tap on a row into a call to
 * Customer_Interface.transation_activity carrying that customer's fields. The list comes in
 * through the constructor and is replaced wholesale by setData, which redraws every row. Binding
 * picks colour and wording from the sign of the balance. It also chooses between a Glide-loaded
 * photo and a lettered avatar circle. Both views get their visibility set on every bind because
 * holders are reused across rows.
 */
package com.example.roomapp.fragments.list

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.taltarix.digital.khata.cashbook.R
import com.taltarix.digital.khata.cashbook.companionObj.EasyFunctions
import com.taltarix.digital.khata.cashbook.myinterfaces.Customer_Interface
import com.taltarix.digital.khata.cashbook.room_db.CustomerwithRunningBalance.Customer_RunningBalance

import java.util.Locale

class CustomerAdapter(private val context: Context,private var customer_trans_list : List<Customer_RunningBalance>,private var customerInterface: Customer_Interface) : RecyclerView.Adapter<CustomerAdapter.MyViewHolder>() {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_customer, parent, false))
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentItem = customer_trans_list[position]
            // A negative balance is shown in red with its sign flipped, under "You'll Get". Zero
            // or above is shown in green, under "You'll Give". For example, -250.0 shows as
            // "<symbol> 250.0" in red.
            val customerRunningBal = currentItem.runningBalance.runningBalance
            if(customerRunningBal < 0){
                holder.itemView.findViewById<TextView>(R.id.runningbal).setTextColor(ContextCompat.getColor(
                    context.applicationContext,
                    R.color.red
                ))
                holder.itemView.findViewById<TextView>(R.id.runningbal).text =  EasyFunctions.showCurrencySymbol(this.context)+" ${(customerRunningBal) * -1}"
                holder.itemView.findViewById<TextView>(R.id.runningbal_type).text ="You'll Get"
            }else
            {
                holder.itemView.findViewById<TextView>(R.id.runningbal).setTextColor(ContextCompat.getColor(
                    context.applicationContext,
                    R.color.green
                ))
                holder.itemView.findViewById<TextView>(R.id.runningbal).text = EasyFunctions.showCurrencySymbol(this.context)+" $customerRunningBal"
                holder.itemView.findViewById<TextView>(R.id.runningbal_type).text ="You'll Give"
            }
            holder.itemView.findViewById<TextView>(R.id.contact_name).text = currentItem.customer.name
            holder.itemView.findViewById<TextView>(R.id.contact_number).text  = currentItem.customer.contact_num


            // The literal text "null" marks a customer with no photo. The avatar then shows the
            // upper-cased first letter of the name, so the name must be non-empty or substring
            // throws.
            if(currentItem.customer.contact_img_uri == "null"){
                holder.itemView.findViewById<ImageView>(R.id.contact_photo).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.drawableTextView).visibility = View.VISIBLE
                // The cast needs the layout to give this view a GradientDrawable background,
                // otherwise it throws ClassCastException.
                val gradientDrawable = holder.itemView.findViewById<TextView>(R.id.drawableTextView).background as GradientDrawable
                gradientDrawable.setColor(avatarColor)
                holder.itemView.findViewById<TextView>(R.id.drawableTextView).text = currentItem.customer.name.substring(0,1).uppercase(Locale.getDefault())
            }else
            {
                holder.itemView.findViewById<TextView>(R.id.drawableTextView).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.contact_photo).visibility = View.VISIBLE


                // Glide loads the image from the stored URI string asynchronously and crops it to
                // a circle.
                Glide.with(context).load(currentItem.customer.contact_img_uri)
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.itemView.findViewById<ImageView>(R.id.contact_photo))
            }


        // Passes the fixed tag "CustomerAdapter", followed by the customer's id, name, number,
        // image URI, email, address and date_time.
        holder.itemView.findViewById<LinearLayout>(R.id.fullLayout).setOnClickListener {
            customerInterface.transation_activity("CustomerAdapter",currentItem.customer.customer_id,currentItem.customer.name,currentItem.customer.contact_num,currentItem.customer.contact_img_uri,currentItem.customer.email,currentItem.customer.address,currentItem.customer.date_time)
        }


    }
    /**
     * The fixed blue of the avatar circle shown when a customer has no photo.
     */
    private val avatarColor: Int
        get() = Color.rgb(12,100,158)

    override fun getItemCount(): Int {
        return customer_trans_list.size
    }


    /**
     * Replaces the list reference and redraws all rows, with no per-item diffing.
     */
    fun setData(customerBalances: List<Customer_RunningBalance>) {
        customer_trans_list = customerBalances
        notifyDataSetChanged()
    }
}
