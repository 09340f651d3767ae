/*
 * Lets the user pick new start and due dates for a task and returns them to the caller.
 * startForResult launches it with request code 10 and any given extras. The plan_group radio group
 * switches between a quick do-now choice of today or tomorrow and a free date layout. Tapping a
 * date field opens a DatePickerDialog whose callback stores the pick in startDate or dueDate and
 * writes a display string into the matching field. On OK, handleOkClick reads both displayed
 * strings back, converts them with TimeUtils.composePostDate and returns them under START_DATE and
 * END_DATE with RESULT_OK; Cancel finishes without setting a result.
 */
package com.obdetia.android.task

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.obdetia.android.R
import com.obdetia.android.util.TimeUtils
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.util.Calendar

class RescheduleTaskActivity : AppCompatActivity(), RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * onClick always sets these two flags as a pair; the dialog callback checks only isStartDate,
     * so any other state writes the due date.
     */
    var isDueDate : Boolean = false
    var isStartDate : Boolean = false
    /**
     * Starts as the moment the activity was created and also serves as the lower bound of the
     * due-date picker.
     */
    var startDate : Calendar = Calendar.getInstance()
    var dueDate : Calendar = Calendar.getInstance()

    companion object {

        // Result extra keys read by the caller after a RESULT_OK finish.
        const val START_DATE = "start_date"

        const val END_DATE = "end_date"

        const val REQUEST_TASK_RESCHEDULE_CODE = 10

        fun startForResult(activity: Activity, bundle: Bundle?){
            val intent : Intent = Intent(activity, RescheduleTaskActivity::class.java)

            // With a null bundle the activity starts with no extras.
            if(bundle != null) intent.putExtras(bundle)
            activity.startActivityForResult(intent, REQUEST_TASK_RESCHEDULE_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reschedule_task)
        findViewById<RadioGroup>(R.id.plan_group).setOnCheckedChangeListener(this)
        findViewById<RadioGroup>(R.id.do_now_date_lay).setOnCheckedChangeListener(this)
        findViewById<TextView>(R.id.start_date_et).setOnClickListener(this)
        findViewById<TextView>(R.id.due_date_et).setOnClickListener(this)
        findViewById<Button>(R.id.ok_btn).setOnClickListener(this)
        findViewById<Button>(R.id.cancel_btn).setOnClickListener(this)

    }

    override fun onClick(view: View?) {
        // Each branch compares the clicked view with a fresh lookup of one field or button.
        if(view == findViewById<TextView>(R.id.start_date_et)){
            isStartDate = true
            isDueDate = false
            showDatePicker()

        } else if(view == findViewById<TextView>(R.id.due_date_et)){
            isDueDate = true
            isStartDate = false
            showDatePicker()

        } else if(view == findViewById<Button>(R.id.ok_btn)){
            handleOkClick()
        }else if(view == findViewById<Button>(R.id.cancel_btn)){
            finish()
        }
    }

    private fun handleOkClick() {
        // The dates are read from the field text, not from the Calendar fields, so dates set by
        // the today and tomorrow radio buttons, which only write text, are returned as well.
        val startDate : String = TimeUtils.composePostDate(findViewById<TextView>(R.id.start_date_et).text.toString())
        val endDate : String = TimeUtils.composePostDate(findViewById<TextView>(R.id.due_date_et).text.toString())
        var intent : Intent = Intent()
        intent.putExtra(START_DATE, startDate)
        intent.putExtra(END_DATE, endDate)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showDatePicker(){
        val now : Calendar = Calendar.getInstance()
        // The picker always opens on today's date, whichever field was tapped.
        val datepickerdialog : DatePickerDialog = DatePickerDialog.newInstance(object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(dialog: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                if(isStartDate){
                    startDate.set(Calendar.YEAR, year)
                    // monthOfYear is zero-based like Calendar.MONTH and is stored unchanged; only
                    // the display string adds 1, so March arrives as 2 and is shown as month 3.
                    startDate.set(Calendar.MONTH, monthOfYear)
                    startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    findViewById<TextView>(R.id.start_date_et).setText(
                        TimeUtils.parseStringDateToDDMMYYYYDisplay(TimeUtils.composeDateDisplay(
                        year, monthOfYear + 1, dayOfMonth)))
                }else {
                    dueDate.set(Calendar.YEAR, year)
                    dueDate.set(Calendar.MONTH, monthOfYear)
                    dueDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    findViewById<TextView>(R.id.due_date_et).setText(
                        TimeUtils.parseStringDateToDDMMYYYYDisplay(TimeUtils.composeDateDisplay(
                        year, monthOfYear + 1, dayOfMonth)))
                }
            }

        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
        // The due date can't be earlier than the chosen start date
        if(!isStartDate)
        // Until a start date has been picked, startDate still holds the creation-time instant, so
        // the due date is then bounded by the day the activity was created.
        datepickerdialog.minDate = startDate
        else datepickerdialog.minDate = now

        datepickerdialog.accentColor = resources.getColor(R.color.black)
        datepickerdialog.isThemeDark = false
        datepickerdialog.autoDismiss(true)
        datepickerdialog.setOkColor(resources.getColor(R.color.buttonRed))
        datepickerdialog.setCancelColor(resources.getColor(R.color.buttonRed))
        datepickerdialog.show(fragmentManager, "select Date")
    }

    override fun onCheckedChanged(radioGroup: RadioGroup?, id: Int) {
        // This local starts at the current moment, so the radio choices change only the text
        // fields, never the startDate or dueDate fields.
        val calendar : Calendar = Calendar.getInstance()
        if(radioGroup == findViewById<RadioGroup>(R.id.plan_group)){

            // Choosing do-now hides the free date layout and shows the today/tomorrow group;
            // choosing planned does the reverse.
            if(id == findViewById<RadioButton>(R.id.do_now).id){
                findViewById<LinearLayout>(R.id.date_lay).visibility = View.GONE
                findViewById<RadioGroup>(R.id.do_now_date_lay).visibility = View.VISIBLE
            }
            else if(id == findViewById<RadioButton>(R.id.planned).id){
                findViewById<LinearLayout>(R.id.date_lay).visibility = View.VISIBLE
                findViewById<RadioGroup>(R.id.do_now_date_lay).visibility = View.GONE
            }

        } else if(radioGroup == findViewById<RadioGroup>(R.id.do_now_date_lay)){
            // Today puts the current date into both the start and due fields.
            if(id == findViewById<RadioButton>(R.id.today).id){
                findViewById<TextView>(R.id.start_date_et).text = TimeUtils.parseStringDateToDDMMYYYYDisplay(
                    TimeUtils.composeDateDisplay(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)))
                findViewById<TextView>(R.id.due_date_et).text = TimeUtils.parseStringDateToDDMMYYYYDisplay(
                    TimeUtils.composeDateDisplay(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)))
            } else if(id == findViewById<RadioButton>(R.id.tomorrow).id){
                findViewById<TextView>(R.id.start_date_et).text = TimeUtils.parseStringDateToDDMMYYYYDisplay(
                    TimeUtils.composeDateDisplay(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)))
                // Tomorrow keeps today as the start and moves only the due date ahead one day;
                // Calendar.add rolls over, so 31 January becomes 1 February.
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                findViewById<TextView>(R.id.due_date_et).text = TimeUtils.parseStringDateToDDMMYYYYDisplay(
                    TimeUtils.composeDateDisplay(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)))
            }
        }
    }
}
