/*
 * Shows a list of cases as checkable rows and keeps at most one of them selected. Each row's title
 * is built from the case type and the case number, falling back to the reference number. A tap on
 * a row's view holder toggles the adapter-wide selection index, copies it into the case's
 * mIsSelected flag, redraws the old and new rows and then reports the position to the IOnItemClick
 * listener. addData appends cases and getCaseData reads one back by position.
 */
package com.obdetia.android.cases.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obdetia.android.R
import com.obdetia.android.network.event.cases.Case
import com.obdetia.android.util.views.CheckedTextViewPlus

class AddClientNameAdapter(itemClick: IOnItemClick, context: Context) :
    RecyclerView.Adapter<AddClientNameAdapter.ViewHolder>() {
    private val caseList = ArrayList<Case>()
    private val iOnItemClick: IOnItemClick = itemClick
    private val mContext: Context = context
    /**
     * Adapter position of the single checked row, or -1 when nothing is selected. Only
     * ViewHolder.onClick changes it, and onBindViewHolder reads it to set each row's checked
     * state.
     */
    private var mSelectedItem = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_selection_registration_name, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        Log.i(TAG, caseList.size.toString())
        return caseList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val case = caseList[position]
        val caseType = if (TextUtils.isEmpty(case.publicData.case_type)) "" else case.publicData.case_type
        // The public case number wins, then refNo, then an empty string; for example an empty
        // case_number with refNo "R1" gives "R1".
        val caseNo: String? = if (TextUtils.isEmpty(case.publicData.case_number)){
            if (TextUtils.isEmpty(case.refNo)) "" else case.refNo
        }else{
            case.publicData.case_number
        }
        // The case_title resource must take two arguments: the type first, then the number.
        holder.title.text = String.format(mContext.getString(R.string.case_title), caseType, caseNo)
        holder.title.isChecked = position == mSelectedItem
        Log.i("vvACNA", (position == mSelectedItem).toString())
    }

    fun addData(caseList: ArrayList<Case>) {
        // Cases are appended rather than replaced, and mSelectedItem is not reset here.
        this.caseList.addAll(caseList)
        notifyDataSetChanged()
    }

    fun getCaseData(position: Int): Case {
        Log.i(TAG, "" + position)
        return caseList[position]
    }

    interface IOnItemClick {
        fun itemClick(position: Int)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        internal var title: CheckedTextViewPlus
        override fun onClick(view: View?) {
            // The old index is captured before the toggle so that row can be redrawn unchecked.
            val previousItem = mSelectedItem
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // Clicking a selected item clears the selection, otherwise it becomes the selected one
            if (position == mSelectedItem) {
                mSelectedItem = -1
            } else {
                mSelectedItem = position
            }
            Log.i(TAG, caseList[position].mIsSelected.toString())
            // When the selected row is tapped again this sets its flag back to false, because
            // mSelectedItem is now -1.
            caseList[position].mIsSelected = mSelectedItem == position
            // With row 2 selected, a tap on row 5 clears row 2's flag and redraws rows 2 and 5. A
            // second tap on row 5 redraws only row 5, since mSelectedItem becomes -1.
            if (previousItem != -1) {
                if (previousItem != position) caseList[previousItem].mIsSelected = false
                notifyItemChanged(previousItem)
            }
            if (mSelectedItem != -1) {
                notifyItemChanged(mSelectedItem)
            }
            // The listener is called on both selecting and clearing, so it has to check the case's
            // state itself.
            iOnItemClick.itemClick(adapterPosition)
        }

        init {
            title = view.findViewById(R.id.name_tv)
            // The whole row is the click target.
            view.setOnClickListener(this)
        }
    }

    companion object {
        val TAG = "vvACNA"
    }
}
