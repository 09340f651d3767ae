/*
 * Shows a list of strings as rows in a RecyclerView, each row's text set in a CheckedTextViewPlus.
 * addData replaces the whole list and redraws, and binding reads the row's text from causeList by
 * position.
 */
package com.obdetia.android.home

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obdetia.android.R
import com.obdetia.android.util.views.CheckedTextViewPlus

class FilterAdapter constructor(private val itemClick: OnItemClick) : RecyclerView.Adapter<FilterAdapter.ViewHolder>() {

    val onItemClick: OnItemClick = itemClick
    val causeList: MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_case_filter_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return causeList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = causeList[position]
    }

    fun addData(list: List<String>) {
        // Clearing first makes the new list replace the old one, so adding ["a","b"] after ["x"]
        // leaves two rows, not three.
        causeList.clear()
        causeList.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        internal var name: CheckedTextViewPlus
        override fun onClick(view: View?) {
            // Item clicks are registered but not handled.
        }

        init {
            // The lookup runs once per holder, so binding only sets text.
            name = view.findViewById(R.id.name)
            view.setOnClickListener(this)
        }
    }

    interface OnItemClick {
        fun onItemClick(id: Long, type: String)
    }
}
