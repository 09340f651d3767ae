/*
 * Mutable holder for the high, planned and assigned task counts.
 */
package com.obdetia.android.task.viewmodels

data class TaskData(var high: Int, var planned: Int, var assigned: Int)
