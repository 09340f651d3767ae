package com.obdetia.android.room.db

object AppConstant {
    /**
     * Whenever you are performing database migration,
     * Increase database version every time you are performing database migration with DATABASE_VERSION
     *
     */
    const val DATABASE_VERSION = 8
}
