/*
 * Binds contact rows from filteredList, while contactList keeps the full set passed to
 * setContacts. The Filter builds a subset of contactList by a case-insensitive substring match on
 * the name. On publish it makes that subset the new filteredList and redraws every row. A tapped
 * row passes its contact and its position in filteredList to addCustomerInterface.
 */
package com.taltarix.digital.khata.cashbook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taltarix.digital.khata.cashbook.R
import com.taltarix.digital.khata.cashbook.model.Contact
import com.taltarix.digital.khata.cashbook.myinterfaces.AddCustomerInterface

import java.util.Locale

/**
 * Lists phone contacts. A tap hands the contact to addCustomerInterface; filter narrows the list
 * to the names containing the typed text.
 */
class ContactAdapter(private val context: Context, private var addCustomerInterface: AddCustomerInterface) : RecyclerView.Adapter<ContactAdapter.MyViewHolder>(), Filterable {
    private var contactList = emptyList<Contact>()
    private var filteredList = emptyList<Contact>()

    /**
     * Holds no view fields, so onBindViewHolder looks each child view up by id on every bind.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentItem = filteredList[position]
        holder.itemView.findViewById<TextView>(R.id.contact_name).text = currentItem.name
        holder.itemView.findViewById<TextView>(R.id.contact_number).text = currentItem.phoneNumber

        val photo = holder.itemView.findViewById<ImageView>(R.id.contact_photo)
        // Both branches set an image, so a recycled row never keeps the previous contact's photo.
        if (currentItem.photoUri == null) {
            photo.setImageResource(R.drawable.ic_profilepic)
        } else {
            Contact.loadImage(photo, currentItem.photoUri.toString())
        }

        holder.itemView.setOnClickListener {
            addCustomerInterface.addCustomer(currentItem, position)
        }
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    /**
     * Replaces the whole list (and clears any filter) and redraws every row.
     */
    fun setContacts(contacts: List<Contact>) {
        contactList = contacts
        filteredList = contacts
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint counts as empty. The query and the names are lowercased with
                // the default locale, so "ab" matches both "Abc" and "xAB".
                val query = constraint?.toString()?.lowercase(Locale.getDefault()) ?: ""
                val results = FilterResults()
                // An empty query returns the full contactList, undoing any earlier filter.
                results.values = if (query.isEmpty()) contactList
                else contactList.filter { it.name.lowercase(Locale.getDefault()).contains(query) }
                return results
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Filter calls performFiltering on a worker thread and this method on the main
                // thread, so the list is only swapped here.
                filteredList = results?.values as List<Contact>
                notifyDataSetChanged()
            }
        }
    }
}
