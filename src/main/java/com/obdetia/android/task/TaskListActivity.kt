/*
 * Shows the tasks of one priority level, read from a local store through TaskDetailViewModel and
 * filtered by three status checkboxes. onCreate reads the priority extra, sets the toolbar title
 * and filter-bar colour, and observes the view model's tasks LiveData. It then triggers the first
 * load. fetchTask turns the checked boxes into a status list and asks the view model to reload.
 * Results arrive in taskListObserver, which rebuilds taskList and refreshes the adapter. Tapping a
 * row opens the detail screen for a result, and coming back re-runs fetchTask.
 */
package com.obdetia.android.task

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.obdetia.android.BaseAppCompatActivity
import com.obdetia.android.R
import com.obdetia.android.network.event.tasks.TaskListResponseEvent
import com.obdetia.android.task.database.NewTaskEntity
import com.obdetia.android.task.viewmodels.TaskDetailViewModel
import com.obdetia.android.util.Constants
import com.obdetia.android.util.Utils
import com.google.gson.Gson
import java.util.ArrayList

class TaskListActivity : BaseAppCompatActivity(), TaskListAdapter.OnTaskItemClickListener {

    private lateinit var taskList: ArrayList<TaskListResponseEvent.Task>
    private lateinit var taskListAdapter: TaskListAdapter
    lateinit var gson: Gson
    private lateinit var taskStatusList: MutableList<String>
    lateinit var priority: String
    private lateinit var taskDetailViewModel: TaskDetailViewModel

    /**
     * Rebuilds taskList from scratch on every emission, copying each entity's mId into
     * mTaskLocalId so onItemClick can pass the local row id. A null emission is ignored, so the
     * previous rows stay on screen.
     */
    private val taskListObserver = object : Observer<List<NewTaskEntity>> {
        override fun onChanged(taskList: List<NewTaskEntity>?) {
            Log.i(TAG, "${gson.toJson(taskList)}")
            taskList?.let {
                this@TaskListActivity.taskList.clear()
                it.forEach {
                    val task = TaskHelper.parseEntityToTask(it)
                    task.mTaskLocalId = it.mId
                    this@TaskListActivity.taskList.add(task)
                }
                // With no matching tasks the adapter is cleared and the no-data message is shown
                // in place of the list.
                if (!Utils.isEmptyList(this@TaskListActivity.taskList)) {
                    findViewById<RecyclerView>(R.id.task_list_rv).visibility = View.VISIBLE
                    hideNoData()
                    taskListAdapter.addData(this@TaskListActivity.taskList)
                } else {
                    taskListAdapter.clearData()
                    noDataWithError(getString(R.string.task_no_filter), false, Constants.ErrorConstant.TASK)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_list)
        initNoDataView()
        // Only "HIGH", "MEDIUM" and "LOW" get a title and colour in the when below. Any other
        // value keeps the default toolbar but is still passed to fetchTask.
        priority = intent.getStringExtra(PRIORITY)
        gson = Gson()
        taskList = ArrayList()
        taskStatusList = ArrayList()
        taskListAdapter = TaskListAdapter(this, this)
        findViewById<RecyclerView>(R.id.task_list_rv).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.task_list_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.task_list_rv).adapter = taskListAdapter

        when (priority) {
            "HIGH" -> {
                setToolBar(getString(R.string.do_now), true)
                findViewById<LinearLayout>(R.id.task_status_filter).setBackgroundColor(ContextCompat.getColor(this, R.color.buttonRed))
            }

            "MEDIUM" -> {
                setToolBar(getString(R.string.planned), true)
                findViewById<LinearLayout>(R.id.task_status_filter).setBackgroundColor(ContextCompat.getColor(this, R.color.bgBlue))
            }

            "LOW" -> {
                setToolBar(getString(R.string.assigned), true)
                findViewById<LinearLayout>(R.id.task_status_filter).setBackgroundColor(ContextCompat.getColor(this, R.color.mediumSeaGreen))
            }
        }

        // Every toggle reloads using the current state of all three boxes. The listener arguments
        // are not used.
        findViewById<CheckBox>(R.id.todo).setOnCheckedChangeListener { buttonView, isChecked ->
            fetchTask()
        }
        findViewById<CheckBox>(R.id.inprogress).setOnCheckedChangeListener { buttonView, isChecked ->
            fetchTask()
        }
        findViewById<CheckBox>(R.id.completed).setOnCheckedChangeListener { buttonView, isChecked ->
            fetchTask()
        }

        // The observer is registered before the first fetchTask, with this activity as lifecycle
        // owner, so the initial result reaches the list.
        taskDetailViewModel = ViewModelProviders.of(this).get(TaskDetailViewModel::class.java)
        taskDetailViewModel.tasks.observe(this, taskListObserver)
        fetchTask()
    }

    private fun fetchTask() {
        taskStatusList.clear()
        if (findViewById<CheckBox>(R.id.todo).isChecked)
            taskStatusList.add("PENDING")
        if (findViewById<CheckBox>(R.id.inprogress).isChecked)
            taskStatusList.add("IN_PROGRESS")
        if (findViewById<CheckBox>(R.id.completed).isChecked)
            taskStatusList.add("COMPLETED")

        // LOW priority is case-insensitively routed to the assigned-task query, which takes no
        // priority argument. Other priorities are queried by both status and priority. For
        // example, HIGH with To-do and Completed checked sends ["PENDING", "COMPLETED"] and
        // "HIGH".
        if (!priority.equals("LOW", true)) {
            taskDetailViewModel.fetAllTaskBasedOnStatus(taskStatusList, priority)
        } else {
            taskDetailViewModel.fetchAllAssignedTask(taskStatusList)
        }
    }

    /**
     * Always returns true, so every menu item counts as handled; only the home button does
     * anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return true
    }

    /**
     * position indexes taskList directly, which relies on the adapter showing rows in the same
     * order as taskList.
     */
    override fun onItemClick(position: Int) {
        val task = taskList.get(position)
        val bundle = Bundle()
        // The detail screen receives the whole task as JSON, plus its server id and its local
        // database id.
        bundle.putString("extra_data", gson.toJson(task))
        bundle.putLong("task_id", task.id.toLong())
        bundle.putLong("task_local_id", task.mTaskLocalId)
        TaskDetailActivity.startForResult(this@TaskListActivity, bundle)
    }

    /**
     * Reloads whatever the request or result code, so changes made on the detail screen show up
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fetchTask()
    }

    companion object {
        const val TAG = "vvTaskListActivity"
        const val PRIORITY = "priority"
        /**
         * The caller's bundle should carry PRIORITY, since onCreate reads it from the intent
         * extras.
         */
        @JvmStatic
        fun start(fragment: NewTaskFragment, bundle: Bundle?) {
            val intent = Intent(fragment.activity, TaskListActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            fragment.startActivity(intent)
        }
    }
}
