/*
 * Defines the SQLite cases table and converts network case objects into ContentValues for it. The
 * table is described by its content URI, its column names, a creation column list and an upgrade
 * statement. Two independent builders fill different column sets. getContentValues(Case,
 * advocates) writes the summary columns and takes the court-side details either from the case's
 * public data or from the case's own fields. getContentValues(CaseDetailResponseEvent) writes only
 * six JSON-encoded detail columns. Because neither builder sets every column, the caller needs
 * both to fill a row completely.
 */
package com.obdetia.android.database.contract;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.obdetia.android.network.event.cases.Case;
import com.obdetia.android.network.event.cases.CaseDetailResponseEvent;
import com.obdetia.android.network.event.cases.CaseListResponseEvent;
import com.obdetia.android.util.DBUtils;
import com.obdetia.android.util.TimeUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CaseContract {
    public static final String PATH = "cases";
    public static final String TABLE_NAME = "cases";
    public static final String CONTENT_TYPE = DBUtils.getTableContentType(TABLE_NAME);
    /**
     * The appended segment equals PATH; keep them in step.
     */
    public static final Uri CONTENT_URI = DBUtils.BASE_CONTENT_URI
            .buildUpon().appendPath("cases").build();

    public static final class ColumnNames {
        public static final String ID = "_id";
        public static final String CASE_ID = "case_id";
        public static final String CREATED_AT = "created_at";
        public static final String UPDATED_AT = "updated_at";
        public static final String USER_ID = "user_id";
        public static final String NAME = "name";
        public static final String CASE_NUMBER = "case_number";
        public static final String REF_NO = "ref_no";
        public static final String STATUS = "status";
        public static final String LDH = "ldh";
        public static final String FDH = "fdh";
        public static final String CATEGORY_ID = "category_id";
        public static final String CATEGORY_NAME = "category_name";
        public static final String DESCRIPTION = "description";
        public static final String PETITIONERS = "petitioners";
        public static final String RESPONDENTS = "respondents";
        public static final String PETITIONER_ADVOCATE_ID = "petitioner_advocate_id";
        public static final String RESPONDENT_ADVOCATE_ID = "respondent_advocate_id";
        public static final String PETITIONER_ADVOCATE = "petitioner_advocate";
        public static final String RESPONDENT_ADVOCATE = "respondent_advocate";
        public static final String BENCH = "bench";
        public static final String CLIENT_NAME = "client_name";
        public static final String LEGAL_NOTICE_SENT = "legal_notice_sent";
        public static final String FILING_DATE = "filing_date";
        public static final String TIME_SPEND = "time_spend";
        public static final String CASE_TYPE = "case_type";
        public static final String STATE = "state";
        public static final String STATE_FULL_NAME = "state_full_name";
        public static final String SUPPORT_ACTS = "support_acts";
        public static final String EVIDENCES = "evidences";
        public static final String WITNESSES = "witnesses";
        public static final String COURT_ORDERS = "court_orders";
        public static final String HEARINGS = "hearings";
        public static final String FACTS = "facts";
        public static final String STAGE = "stage";


        /**
         * Projection order differs from the table order at the end (facts sits before stage here,
         * after bench in the table); cursor indexes follow this array.
         */
        public static final String[] FULL_COLUMN_NAMES = new String[]{
                ID, CASE_ID, CREATED_AT, UPDATED_AT, USER_ID, NAME, CASE_NUMBER,
                REF_NO, STATUS, LDH, FDH, CATEGORY_ID, CATEGORY_NAME, DESCRIPTION,
                PETITIONERS, RESPONDENTS, PETITIONER_ADVOCATE_ID, RESPONDENT_ADVOCATE_ID,
                PETITIONER_ADVOCATE, RESPONDENT_ADVOCATE, CLIENT_NAME, LEGAL_NOTICE_SENT,
                FILING_DATE, TIME_SPEND, CASE_TYPE, STATE, SUPPORT_ACTS, EVIDENCES,
                WITNESSES, COURT_ORDERS, HEARINGS, FACTS, STAGE, BENCH, STATE_FULL_NAME
        };

        private ColumnNames() {
        }
    }

    /**
     * Spaces on both sides let this be appended straight after the table name.
     */
    private static final String ADD_STATE_FULL_NAME = " ADD state_full_name TEXT ";

    /**
     * TABLE_CREATE_QUERY already includes state_full_name, so this statement is only for a table
     * created without it; on a table that has the column SQLite fails with a duplicate column
     * error.
     */
    public static final String[] ALTER_TABLE_VERSION_3 = {
            "ALTER TABLE " + TABLE_NAME + ADD_STATE_FULL_NAME
    };

    /**
     * Column list only, without the CREATE TABLE prefix. case_id is UNIQUE NOT NULL with no
     * conflict clause, so inserting an existing case id is rejected unless the insert chooses a
     * conflict algorithm. category_id and the two advocate ids are INTEGER; everything else is
     * TEXT.
     */
    public static final String TABLE_CREATE_QUERY = " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  , case_id INTEGER  UNIQUE  NOT  NULL  , created_at TEXT  , updated_at TEXT  , user_id TEXT  , name TEXT  , case_number TEXT  , ref_no TEXT  , status TEXT  , ldh TEXT  , fdh TEXT  , category_id INTEGER  , category_name TEXT  , description TEXT  , petitioners TEXT  , respondents TEXT  , petitioner_advocate_id INTEGER  , respondent_advocate_id INTEGER  , petitioner_advocate TEXT  , respondent_advocate TEXT  , client_name TEXT  , legal_notice_sent TEXT  , filing_date TEXT  , time_spend TEXT  , case_type TEXT  , state TEXT  , support_acts TEXT  , evidences TEXT  , witnesses TEXT  , court_orders TEXT  , hearings TEXT  , stage TEXT  , bench TEXT  , facts TEXT  , state_full_name TEXT  ) ";

    /**
     * The thirteen columns above the branch are written for every case; the branch decides where
     * the court-side columns come from, and columns the chosen branch skips are absent, so an
     * update leaves their stored values untouched.
     */
    public static ContentValues getContentValues(Case caseItem,
                                                 ArrayList<CaseListResponseEvent.Advocate> mAdvocateList) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(ColumnNames.CASE_ID, caseItem.id);
        contentValues.put(ColumnNames.CREATED_AT, caseItem.createdAt);
        contentValues.put(ColumnNames.UPDATED_AT, caseItem.updatedAt);
        contentValues.put(ColumnNames.USER_ID, caseItem.userId);
        contentValues.put(ColumnNames.NAME, caseItem.name);
        contentValues.put(ColumnNames.REF_NO, caseItem.refNo);
        contentValues.put(ColumnNames.CATEGORY_ID, caseItem.categoryId);
        contentValues.put(ColumnNames.CATEGORY_NAME, caseItem.categoryName);
        contentValues.put(ColumnNames.DESCRIPTION, caseItem.description);
        contentValues.put(ColumnNames.CLIENT_NAME, caseItem.client_name);
        contentValues.put(ColumnNames.TIME_SPEND, caseItem.timeSpent);
        contentValues.put(ColumnNames.STATE, caseItem.state);
        contentValues.put(ColumnNames.STATE_FULL_NAME, caseItem.stateFullName);

        // Public data is used only when it exists and refNo is null or empty (TextUtils.isEmpty).
        // With refNo "" and publicData present, this branch runs. With refNo "A-12", the else
        // branch runs even if publicData is present.
        if (caseItem.publicData != null && TextUtils.isEmpty(caseItem.refNo)) {
            contentValues.put(ColumnNames.CASE_NUMBER, caseItem.publicData.case_number);
            contentValues.put(ColumnNames.STATUS, caseItem.publicData.status);
            contentValues.put(ColumnNames.PETITIONERS, caseItem.publicData.petitioners);
            contentValues.put(ColumnNames.RESPONDENTS, caseItem.publicData.respondents);
            contentValues.put(ColumnNames.PETITIONER_ADVOCATE_ID, caseItem.publicData.petitioner_advocate_id);
            contentValues.put(ColumnNames.RESPONDENT_ADVOCATE_ID, caseItem.publicData.respondent_advocate_id);
            contentValues.put(ColumnNames.LDH, caseItem.publicData.ldh);
            contentValues.put(ColumnNames.FDH, caseItem.publicData.fdh);
            contentValues.put(ColumnNames.LEGAL_NOTICE_SENT, caseItem.publicData.legal_notice_sent);
            contentValues.put(ColumnNames.FILING_DATE, caseItem.publicData.filing_date);
            contentValues.put(ColumnNames.CASE_TYPE, caseItem.publicData.case_type);
            contentValues.put(ColumnNames.STAGE, caseItem.publicData.stage);
            contentValues.put(ColumnNames.BENCH, caseItem.publicData.bench);

            // An id of zero or less means no lookup, and PETITIONER_ADVOCATE is left out. A
            // positive id must match an Advocate in mAdvocateList through Advocate.equals.
            // Otherwise indexOf returns -1 and get throws IndexOutOfBoundsException, and the same
            // holds for the respondent lookup below.
            if (caseItem.publicData.petitioner_advocate_id > 0) {
                contentValues.put(ColumnNames.PETITIONER_ADVOCATE,
                        mAdvocateList.get(mAdvocateList.indexOf(new CaseListResponseEvent.Advocate(
                                caseItem.publicData.petitioner_advocate_id))).name);
            }

            if (caseItem.publicData.respondent_advocate_id > 0) {
                contentValues.put(ColumnNames.RESPONDENT_ADVOCATE,
                        mAdvocateList.get(mAdvocateList.indexOf(new CaseListResponseEvent.Advocate(
                                caseItem.publicData.respondent_advocate_id))).name);
            }
        } else {
            // This branch never writes case_number, status, ldh, fdh, stage, bench or either
            // advocate id, so those columns stay null on insert and unchanged on update.
            contentValues.put(ColumnNames.PETITIONERS, caseItem.petitioners);
            contentValues.put(ColumnNames.RESPONDENTS, caseItem.respondents);
            contentValues.put(ColumnNames.PETITIONER_ADVOCATE, caseItem.petitioner_advocate);
            contentValues.put(ColumnNames.RESPONDENT_ADVOCATE, caseItem.respondent_advocate);
            contentValues.put(ColumnNames.LEGAL_NOTICE_SENT, caseItem.legal_notice_sent);
            // Only this branch passes filing_date through TimeUtils.toStandard; the public-data
            // branch stores publicData.filing_date as received, so the column may hold values in
            // two formats.
            contentValues.put(ColumnNames.FILING_DATE, TimeUtils.toStandard(caseItem.filing_date));
            contentValues.put(ColumnNames.CASE_TYPE, caseItem.case_type);
        }
        return contentValues;
    }

    /**
     * Carries no case_id, so it cannot identify a row by itself; the caller must supply a
     * selection that picks the case. Each field goes through Gson, which writes the text "null"
     * for a null field rather than leaving the column null.
     */
    public static ContentValues getContentValues(CaseDetailResponseEvent caseDetail) {
        ContentValues contentValues = new ContentValues();
        Gson gson = new Gson();
        contentValues.put(ColumnNames.SUPPORT_ACTS, gson.toJson(caseDetail.supportActs));
        contentValues.put(ColumnNames.EVIDENCES, gson.toJson(caseDetail.evidences));
        contentValues.put(ColumnNames.WITNESSES, gson.toJson(caseDetail.witnesses));
        contentValues.put(ColumnNames.COURT_ORDERS, gson.toJson(caseDetail.courtOrders));
        contentValues.put(ColumnNames.HEARINGS, gson.toJson(caseDetail.hearings));
        contentValues.put(ColumnNames.FACTS, gson.toJson(caseDetail.facts));
        return contentValues;
    }
}
