package com.obdetia.android.task.database

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.arch.persistence.room.TypeConverters

import com.obdetia.android.room.TypeConverter.DateConverter
import com.google.gson.annotations.Expose

import java.util.Date

@Entity(tableName = "new_task")
class NewTaskEntity{

    @Expose
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var mId : Long = 0

    @ColumnInfo(name = "task_id")
    var mTaskId : Long? = 0

    @ColumnInfo(name = "name")
    var mName : String? = null

    @ColumnInfo(name = "description")
    var mDescription : String? = null

    /**
     * Status and priority are plain strings. The DAO's fixed filter selects PENDING or IN_PROGRESS
     * with HIGH or MEDIUM, so a task left at the LOW default is excluded.
     */
    @ColumnInfo(name = "priority")
    var mPriority :String?  = "LOW"

    @ColumnInfo(name = "status")
    var mStatus :String?  = "PENDING"

    @ColumnInfo(name = "assigness")
    @TypeConverters(NewTaskTypeConverter::class)
    var assignee : Assignee? = Assignee()

    @ColumnInfo(name = "is_assigned")
    var isAssigned : Boolean? = false

    @ColumnInfo(name = "case_id")
    var caseId : String? = ""

    @ColumnInfo(name = "case_type")
    var caseType : String? = ""

    @ColumnInfo(name = "ref_number")
    var refNumber : String? = ""

    @ColumnInfo(name = "case_number")
    var caseNumber : String? = ""

    @ColumnInfo(name = "start_date_time")
    @TypeConverters(DateConverter::class)
    var mStartDateTime : Date? =  null

    @ColumnInfo(name = "due_date_time")
    @TypeConverters(DateConverter::class)
    var mDueDateTime : Date?  = null

    @ColumnInfo(name = "google_cal_event_id")
    var googleEventId : String? = ""

    @ColumnInfo(name = "attachments")
    @TypeConverters(NewTaskTypeConverter::class)
    var attachment : Attachment? = Attachment()

    @ColumnInfo(name = "sync_pending")
    var syncPending : Boolean? = false

}
