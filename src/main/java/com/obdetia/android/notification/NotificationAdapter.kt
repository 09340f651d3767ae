/*
 * Shows stored notification entities in a RecyclerView list and reports taps back to the host.
 * addData swaps in a full new list, and onBindViewHolder fills each row's title, body and a
 * type-based icon. The inner ViewHolder reads the tapped entity from the same mNotificationList
 * and calls the OnItemClick callback with its id and type.
 */
package com.obdetia.android.notification

import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.obdetia.android.R
import com.obdetia.android.room.Entities.NotificationEntity

class NotificationAdapter(val onItemClick: OnItemClick) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {
    /**
     * Backing list owned by the adapter. It is replaced only through addData, so the row count and
     * the adapter notifications stay in step.
     */
    val mNotificationList = mutableListOf<NotificationEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_upcoming_notification, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mNotificationList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notificationEntity = mNotificationList[position]
        holder.title.text = notificationEntity.title
        holder.body.text = notificationEntity.body

        // Only "task" and "meeting", in any case, set an icon; any other type clears the image the
        // recycled holder last showed.
        when (notificationEntity.type?.lowercase()) {
            "task" -> holder.imageView.setImageResource(R.drawable.ic_task_shortcut)
            "meeting" -> holder.imageView.setImageResource(R.drawable.vc_meeting_shortcut)
            else -> holder.imageView.setImageDrawable(null)
        }
    }

    /**
     * Replaces all rows at once. An empty list clears the view, and notifyDataSetChanged redraws
     * every row because no per-item change is tracked.
     */
    fun addData(notificationList: List<NotificationEntity>) {
        mNotificationList.clear()
        mNotificationList.addAll(notificationList)
        notifyDataSetChanged()
        Log.i("vvjaga", "data$notificationList")
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        internal var title: TextView = view.findViewById(R.id.title)
        internal var body: TextView = view.findViewById(R.id.body)
        internal var imageView: ImageView = view.findViewById(R.id.imageView)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // adapterPosition can be NO_POSITION (-1) while a change is pending, so such taps are
            // ignored.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val notificationEntity = mNotificationList[position]

            // Entities whose type is null are not passed to the callback, so tapping them does
            // nothing.
            notificationEntity.type?.let { onItemClick.onItemClick(notificationEntity.id, it) }
        }
    }

    /**
     * Callback for row taps, given the entity's id and its non-null type string.
     */
    interface OnItemClick {
        fun onItemClick(id: Long, type: String)
    }
}
