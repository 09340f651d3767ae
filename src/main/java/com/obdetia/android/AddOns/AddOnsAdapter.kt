/*
 * Shows AddOns items in a RecyclerView, each row showing the item's name, and hands the url of a
 * tapped row to the OnItemClick given in the constructor. The list is filled only through addData,
 * which replaces its whole contents, and ViewHolder reads that same list at click time, so a tap
 * acts on the data the adapter currently holds.
 */
package com.obdetia.android.AddOns

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obdetia.android.R
import com.obdetia.android.network.event.AddOns
import com.obdetia.android.util.Utils

class AddOnsAdapter(itemClick: OnItemClick) : RecyclerView.Adapter<AddOnsAdapter.ViewHolder>() {
    val onItemClick: OnItemClick = itemClick
    val addOnsList: MutableList<AddOns> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddOnsAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_add_ons_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return addOnsList.size
    }

    override fun onBindViewHolder(holder: AddOnsAdapter.ViewHolder, position: Int) {
        val addOns = addOnsList[position]
        holder.title.text = addOns .name
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        internal var title: TextView = view.findViewById(R.id.title)

        init {
            view.setOnClickListener(this)
        }

        /**
         * Reads the list by adapterPosition, so a click that lands while the row has no position
         * is ignored.
         */
        override fun onClick(view: View?) {
            // Rows whose url fails the Utils.isEmptyString check produce no callback.
            if (adapterPosition != RecyclerView.NO_POSITION && !Utils.isEmptyString(addOnsList[adapterPosition].url)) {
                onItemClick.onItemClick(addOnsList[adapterPosition].url!!)

            }
        }
    }

    interface OnItemClick {
        fun onItemClick(url: String)
    }

    /**
     * Clears before adding, so each call replaces rather than appends, and an empty list leaves
     * zero rows. notifyDataSetChanged redraws every row because no finer change is worked out.
     */
    fun addData(list: List<AddOns>) {
        addOnsList.clear()
        addOnsList.addAll(list)
        notifyDataSetChanged()
    }
}
