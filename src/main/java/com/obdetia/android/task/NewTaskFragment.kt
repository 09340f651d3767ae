/*
 * Shows task counts for three priority buckets and sends taps either to the task list or to the
 * new-task screen. onViewCreated gets TaskDetailViewModel, creates a Handler and calls initView.
 * initView subscribes taskDataObserver to the view model's LiveData before asking it to load
 * counts, so each result lands on the count labels. The bucket cards open TaskListActivity with a
 * priority extra, while the floating buttons and speed-dial menu log an add_task_init event and
 * start NewTaskActivity for a result, after which onActivityResult reloads the counts.
 * setUserVisibleHint and initView share isViewVisible and isAllViewInitialized, so a visibility
 * hint that arrives before the views exist is replayed once they do.
 */
package com.obdetia.android.task

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obdetia.android.GAManager
import com.obdetia.android.R
import com.obdetia.android.task.viewmodels.TaskData
import com.obdetia.android.task.viewmodels.TaskDetailViewModel
import com.obdetia.android.util.SharedPreference.AccountPreferenceUtils
import com.getbase.floatingactionbutton.FloatingActionButton

import io.github.yavski.fabspeeddial.FabSpeedDial
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter

class NewTaskFragment : Fragment(), View.OnClickListener, TaskListAdapter.OnTaskItemClickListener {

    /**
     * Speed-dial holding the add and demo entries; initView hides it when the is_client preference
     * is true.
     */
    private lateinit var mCreatebtn : FabSpeedDial
    private var isClient : Boolean = false
    private lateinit var taskDetailViewModel: TaskDetailViewModel
    /**
     * Set in onAttach; setUserVisibleHint returns early while it is null, because a visibility
     * hint can arrive before the fragment is attached.
     */
    var mContext : Context? = null
    lateinit var demoView : View
    /**
     * True once initView has wired every view; setUserVisibleHint clears it again when the page is
     * hidden.
     */
    private var isAllViewInitialized : Boolean = false
    /**
     * Last value passed to setUserVisibleHint, kept so initView can replay a visible hint that
     * came too early.
     */
    private var isViewVisible : Boolean = false

    companion object {
        const val TAG = "vvNTF"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_task, container, false)
    }

    lateinit var createview : View
    var handler : Handler?=null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment through ViewModelProviders.of(this).
        taskDetailViewModel =  ViewModelProviders.of(this).get(TaskDetailViewModel::class.java)
        handler =  Handler()
        initView(view)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context
    }

    private fun initView(view: View){
        // The observer is registered before the load is requested, so the first count result is
        // delivered to it; using the fragment as lifecycle owner stops delivery once the fragment
        // is destroyed.
        taskDetailViewModel.taskData.observe(this, taskDataObserver)
        taskDetailViewModel.getTaskCountDetails()
        mCreatebtn = view.findViewById(R.id.create_btn_1)
        demoView = view.findViewById(R.id.demo_btn)
        // getView() is non-null here because initView runs from onViewCreated, after onCreateView
        // has returned the inflated layout.
        getView()!!.findViewById<CardView>(R.id.do_now_lay).setOnClickListener(this)
        getView()!!.findViewById<CardView>(R.id.planned_lay).setOnClickListener(this)
        getView()!!.findViewById<CardView>(R.id.assigned_lay).setOnClickListener(this)
        getView()!!.findViewById<FloatingActionButton>(R.id.add_task_btn).setOnClickListener(this)
        demoView.setOnClickListener(this)
        isAllViewInitialized = true
        // Replays a visible hint received before the views existed, now that the guard in
        // setUserVisibleHint will pass.
        if(isViewVisible) setUserVisibleHint(true)
        val accountPreferenceUtils : AccountPreferenceUtils = AccountPreferenceUtils.newInstance(context)
        // A missing is_client preference reads as false, so the speed-dial stays visible.
        if(accountPreferenceUtils.getBooleanPrefs("is_client", false)) {
            mCreatebtn.visibility = View.GONE
        }
        mCreatebtn.setMenuListener(object : SimpleMenuListenerAdapter() {
            override fun onMenuItemSelected(menuItem: MenuItem?): Boolean {
                when(menuItem!!.itemId){
                    R.id.add_task -> {
                        val params : Bundle = Bundle()
                        params.putString("source", "tab_task")
                        GAManager.getInstance(context).customEvent("add_task_init", params)
                        // Here the fragment itself is passed to startForResult, as the floating
                        // button in onClick does.
                        NewTaskActivity.startForResult(this@NewTaskFragment, null)
                    }
                    R.id.demo_btn_task -> {
                        val bundle : Bundle = Bundle()
                        bundle.putString("source", "tab_task")
                        GAManager.getInstance(context).customEvent("add_task_init", bundle)
                        // The demo flag is added after logging, so the analytics event only
                        // carries the source.
                        bundle.putBoolean("demo", true)
                        NewTaskActivity.startForResult(this@NewTaskFragment, bundle)
                    }
                }
                return false
            }
        })
    }

    val taskDataObserver = object : Observer<TaskData> {
        override fun onChanged(t: TaskData?) {
            // A null TaskData or a null field sets the label text to null; for example, high = 3
            // shows "3" on the Do-now card.
            view!!.findViewById<TextView>(R.id.do_now_count).text = t?.high?.toString()
            view!!.findViewById<TextView>(R.id.planned_count).text = t?.planned?.toString()
            view!!.findViewById<TextView>(R.id.assigned_count).text = t?.assigned?.toString()
        }
    }

    val runnable = Runnable {
    }

    override fun onClick(view: View?) {
        // Each branch looks the view up again and compares it with the clicked view by equality;
        // only one branch can match.
        if(view == getView()!!.findViewById<CardView>(R.id.do_now_lay)){
            handleDoNowClick()

        } else if(view == getView()!!.findViewById<CardView>(R.id.planned_lay)){
          handlePlannedClick()

        } else if(view == getView()!!.findViewById<CardView>(R.id.assigned_lay)){
            handleAssignedClick()

        } else if(view == getView()!!.findViewById<FloatingActionButton>(R.id.add_task_btn)){
            val params : Bundle = Bundle()
            params.putString("source", "tab_task")
            GAManager.getInstance(context).customEvent("add_task_init", params)
            NewTaskActivity.startForResult(this, null)

        }else if(view == getView()!!.findViewById<FloatingActionButton>(R.id.demo_btn)){
            val bundle : Bundle = Bundle()
            bundle.putString("source", "tab_task")
            GAManager.getInstance(context).customEvent("add_task_init", bundle)
            bundle.putBoolean("demo", true)
            NewTaskActivity.startForResult(this, bundle)
        }
    }

    override fun onItemClick(position: Int) {

    }

    private fun handleDoNowClick() {
        val bundle : Bundle = Bundle()
        // The cards map to priorities as Do now to HIGH, Planned to MEDIUM and Assigned to LOW.
        bundle.putString("priority", "HIGH")
        TaskListActivity.start(this, bundle)
    }

    private fun handlePlannedClick() {
        val bundle : Bundle = Bundle()
        bundle.putString("priority", "MEDIUM")
        TaskListActivity.start(this, bundle)
    }

    private fun handleAssignedClick() {
        val bundle : Bundle = Bundle()
        bundle.putString("priority", "LOW")
        TaskListActivity.start(this, bundle)
    }

    fun handleBackPressed(){

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Counts are reloaded for every returning result, whatever the request or result code,
        // including a cancelled one.
        taskDetailViewModel.getTaskCountDetails()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isViewVisible = isVisibleToUser
        if (isVisibleToUser) {
                // Stops here until initView has finished and a context is attached.
                if (!isAllViewInitialized || mContext == null) {
                    return
                }
                var accountPreferenceUtils = AccountPreferenceUtils.newInstance(mContext);
                // The runnable is posted 1500 ms later only when the demo_tour_task preference
                // does not read true.
                if (!accountPreferenceUtils.getBooleanPrefs("demo_tour_task")) {
                    if(handler != null)
                        handler!!.postDelayed(runnable, 1500)
                }
        } else {
            // After the page is hidden, later visible hints skip the tour check until initView
            // runs again.
            isAllViewInitialized = false
            if(handler != null) {
                if (handler != null) {
                    // Drops a pending runnable so that it cannot fire after the page has been
                    // hidden.
                    handler!!.removeCallbacks(runnable)
                }
            }
        }
    }
}
