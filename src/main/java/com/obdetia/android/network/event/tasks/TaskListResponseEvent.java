package com.obdetia.android.network.event.tasks;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdetia.android.event.BaseAttachmentResponseEvent;
import com.obdetia.android.network.event.BaseResponseEvent;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of tasks from the "tasks" key. The JSON keys of Task match TaskEntity, so a task can be
 * copied into the Room entity by a Gson round trip.
 */
public class TaskListResponseEvent extends BaseResponseEvent
{

    @SerializedName("tasks")
    private ArrayList<Task> mTasks;

    public ArrayList<Task> getTasks()
    {
        return mTasks;
    }

    /**
     * One task. The server id is kept as text; dates are the server's UTC strings. The parcel
     * layout must match field for field between the constructor and writeToParcel.
     */
    public static class Task implements Parcelable
    {
        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        @SerializedName("description")
        private String description;

        @SerializedName("status")
        private String status;

        @SerializedName("priority")
        private String priority;

        @SerializedName("start_datetime")
        private String startDateTime;

        @SerializedName("due_datetime")
        private String dueDateTime;

        @SerializedName("contact_id")
        private String contactId;

        @SerializedName("google_cal_event_id")
        private String mGoogleCalEventId;

        @SerializedName("attachments")
        private ArrayList<BaseAttachmentResponseEvent> attachments;

        @SerializedName("assignees")
        public Assignee mAssignee;

        @SerializedName("case_id")
        public String mCaseId;

        @SerializedName("case_number")
        public String mCaseNumber;

        @SerializedName("case_type")
        public String mCaseType;

        @SerializedName("ref_no")
        public String mRefNo;

        /**
         * Local row id of the task; not part of the JSON.
         */
        public transient long mTaskLocalId;

        public Task()
        {
        }

        protected Task(Parcel in)
        {
            // Read order mirrors writeToParcel exactly.
            id = in.readString();
            name = in.readString();
            description = in.readString();
            status = in.readString();
            priority = in.readString();
            startDateTime = in.readString();
            dueDateTime = in.readString();
            contactId = in.readString();
            mGoogleCalEventId = in.readString();
            attachments = in.createTypedArrayList(BaseAttachmentResponseEvent.CREATOR);
            mAssignee = in.readParcelable(Assignee.class.getClassLoader());
            mCaseId = in.readString();
            mCaseNumber = in.readString();
            mCaseType = in.readString();
            mRefNo = in.readString();
            mTaskLocalId = in.readLong();
        }

        public static final Creator<Task> CREATOR = new Creator<Task>()
        {
            @Override
            public Task createFromParcel(Parcel in)
            {
                return new Task(in);
            }

            @Override
            public Task[] newArray(int size)
            {
                return new Task[size];
            }
        };

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(description);
            dest.writeString(status);
            dest.writeString(priority);
            dest.writeString(startDateTime);
            dest.writeString(dueDateTime);
            dest.writeString(contactId);
            dest.writeString(mGoogleCalEventId);
            dest.writeTypedList(attachments);
            dest.writeParcelable(mAssignee, flags);
            dest.writeString(mCaseId);
            dest.writeString(mCaseNumber);
            dest.writeString(mCaseType);
            dest.writeString(mRefNo);
            dest.writeLong(mTaskLocalId);
        }

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public String getDescription()
        {
            return description;
        }

        public void setDescription(String description)
        {
            this.description = description;
        }

        public String getStatus()
        {
            return status;
        }

        public void setStatus(String status)
        {
            this.status = status;
        }

        public String getPriority()
        {
            return priority;
        }

        public void setPriority(String priority)
        {
            this.priority = priority;
        }

        public String getStartDateTime()
        {
            return startDateTime;
        }

        public void setStartDateTime(String startDateTime)
        {
            this.startDateTime = startDateTime;
        }

        public String getDueDateTime()
        {
            return dueDateTime;
        }

        public void setDueDateTime(String dueDateTime)
        {
            this.dueDateTime = dueDateTime;
        }

        public String getContactId()
        {
            return contactId;
        }

        public void setContactId(String contactId)
        {
            this.contactId = contactId;
        }

        public String getmGoogleCalEventId()
        {
            return mGoogleCalEventId;
        }

        public void setmGoogleCalEventId(String mGoogleCalEventId)
        {
            this.mGoogleCalEventId = mGoogleCalEventId;
        }

        public ArrayList<BaseAttachmentResponseEvent> getAttachments()
        {
            return attachments;
        }

        public void setAttachments(ArrayList<BaseAttachmentResponseEvent> attachments)
        {
            this.attachments = attachments;
        }

        public Assignee getmAssignee()
        {
            return mAssignee;
        }

        public void setmAssignee(Assignee mAssignee)
        {
            this.mAssignee = mAssignee;
        }

        public String getmCaseId()
        {
            return mCaseId;
        }

        public void setmCaseId(String mCaseId)
        {
            this.mCaseId = mCaseId;
        }

        public String getmCaseNumber()
        {
            return mCaseNumber;
        }

        public void setmCaseNumber(String mCaseNumber)
        {
            this.mCaseNumber = mCaseNumber;
        }

        public String getmCaseType()
        {
            return mCaseType;
        }

        public void setmCaseType(String mCaseType)
        {
            this.mCaseType = mCaseType;
        }

        public String getmRefNo()
        {
            return mRefNo;
        }

        public void setmRefNo(String mRefNo)
        {
            this.mRefNo = mRefNo;
        }
    }

    /**
     * Who a task is assigned to: the user itself and/or a list of contacts.
     */
    public static class Assignee implements Parcelable
    {
        @SerializedName("assign_to_self")
        private boolean assignedToSelf;

        @SerializedName("contacts")
        public ArrayList<Contact> mContacts;

        public Assignee()
        {
        }

        protected Assignee(Parcel in)
        {
            assignedToSelf = in.readByte() != 0;
            mContacts = in.createTypedArrayList(Contact.CREATOR);
        }

        public static final Creator<Assignee> CREATOR = new Creator<Assignee>()
        {
            @Override
            public Assignee createFromParcel(Parcel in)
            {
                return new Assignee(in);
            }

            @Override
            public Assignee[] newArray(int size)
            {
                return new Assignee[size];
            }
        };

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeByte((byte) (assignedToSelf ? 1 : 0));
            dest.writeTypedList(mContacts);
        }

        public boolean isAssignedToSelf()
        {
            return assignedToSelf;
        }

        public void setAssignedToSelf(boolean assignedToSelf)
        {
            this.assignedToSelf = assignedToSelf;
        }

        public ArrayList<Contact> getmContacts()
        {
            return mContacts;
        }

        public void setmContacts(ArrayList<Contact> mContacts)
        {
            this.mContacts = mContacts;
        }
    }

    /**
     * One assignee of a task, with the time it saw the task. isAlreadyAdded is a local flag with
     * no JSON key of its own: it marks contacts the server already holds for the task.
     */
    public static class Contact implements Parcelable, Serializable
    {
        @SerializedName("id")
        private long id;

        @SerializedName("name")
        public String mName;

        @SerializedName("seen_time")
        public String mSeenTime;

        public boolean isAlreadyAdded = false;

        public Contact()
        {
        }

        protected Contact(Parcel in)
        {
            id = in.readLong();
            mName = in.readString();
            mSeenTime = in.readString();
            isAlreadyAdded = in.readByte() != 0;
        }

        public static final Creator<Contact> CREATOR = new Creator<Contact>()
        {
            @Override
            public Contact createFromParcel(Parcel in)
            {
                return new Contact(in);
            }

            @Override
            public Contact[] newArray(int size)
            {
                return new Contact[size];
            }
        };

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeLong(id);
            dest.writeString(mName);
            dest.writeString(mSeenTime);
            dest.writeByte((byte) (isAlreadyAdded ? 1 : 0));
        }

        public long getId()
        {
            return id;
        }

        public void setId(long id)
        {
            this.id = id;
        }

        public String getmName()
        {
            return mName;
        }

        public void setmName(String mName)
        {
            this.mName = mName;
        }

        public String getmSeenTime()
        {
            return mSeenTime;
        }
    }
}
