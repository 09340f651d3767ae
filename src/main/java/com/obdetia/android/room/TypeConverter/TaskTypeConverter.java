/*
 * Room converters that let the two task entities keep attachments, assignees and Uri lists as JSON
 * text. Every method is paired: each "to string" method has a matching "from string" method for
 * the same type. One static Gson instance is shared by all of them. The methods are instance
 * methods, so Room creates an instance of this class to call them.
 */
package com.obdetia.android.room.TypeConverter;

import android.arch.persistence.room.TypeConverter;
import android.net.Uri;

import com.obdetia.android.event.BaseAttachmentResponseEvent;
import com.obdetia.android.network.event.tasks.TaskListResponseEvent;
import com.obdetia.android.network.postvalue.AddTaskPostValues;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class TaskTypeConverter {

    public static Gson gson = new Gson();

    /**
     * Rebuilds the attachment list of TaskEntity. The TypeToken keeps the element type, so the
     * entries come back as BaseAttachmentResponseEvent objects.
     */
    @TypeConverter
    public ArrayList<BaseAttachmentResponseEvent> stringToArrayList(String data) {
        Type listType = new TypeToken<ArrayList<BaseAttachmentResponseEvent>>() {
        }.getType();
        return (ArrayList<BaseAttachmentResponseEvent>)gson.fromJson(data, listType);
    }

    @TypeConverter
    public String arrayListToString(ArrayList<BaseAttachmentResponseEvent> list) {
        return gson.toJson(list);
    }

    /**
     * Assignee columns hold one JSON object, so the class literal is enough to parse them.
     */
    @TypeConverter
    public TaskListResponseEvent.Assignee stringToAssignee(String value) {
        return gson.fromJson(value ,TaskListResponseEvent.Assignee.class);
    }

    @TypeConverter
    public String assigneeToString(TaskListResponseEvent.Assignee value) {
        return gson.toJson(value);
    }

    @TypeConverter
    public AddTaskPostValues.Assignee stringToAddTaskAssignee(String value) {
        return gson.fromJson(value ,AddTaskPostValues.Assignee.class);
    }

    @TypeConverter
    public String fromAddTaskAssigneeToString(AddTaskPostValues.Assignee value) {
        return gson.toJson(value);
    }

    /**
     * The TypeToken here wraps a non-generic type, so it resolves to the same type as
     * AddTaskPostValues.Attachments.class.
     */
    @TypeConverter
    public AddTaskPostValues.Attachments stringToAttachment(String value) {
        Type listType = new TypeToken<AddTaskPostValues.Attachments>() {
        }.getType();
        return gson.fromJson(value, listType);
    }

    @TypeConverter
    public String attachmentToString(AddTaskPostValues.Attachments list) {
        return gson.toJson(list);
    }

    // Uris are stored as a JSON array of their string forms
    @TypeConverter
    public ArrayList<Uri> jsonToArrayList(String value) {
        // Uri is not read by Gson directly. The column is parsed as a list of strings, and each
        // string is then turned back into a Uri. For example, a stored array of two strings gives
        // two Uris in the same order.
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<Uri>  uris = new ArrayList<>();
        // This replaces the empty list created above with the list Gson parses.
        strings = (ArrayList<String>) gson.fromJson(value, listType);
        for (String string : strings){
            uris.add(Uri.parse(string));
        }
        return uris;
    }

    @TypeConverter
    public String uriListToString(ArrayList<Uri> list) {
        ArrayList<String> strings = new ArrayList<>();
        // A null list is stored as an empty array; a list containing null throws on toString.
        if (list == null) {
            return gson.toJson(strings);
        }
        // Each Uri is written as its toString form, which is the text Uri.parse reads back in
        // jsonToArrayList.
        for (Uri uri : list){
            strings.add(uri.toString());
        }
        return gson.toJson(strings);
    }



}
