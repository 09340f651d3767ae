/*
 * Declares the Room database with its entities, type converters and DAO accessors. It also holds a
 * chain of Migration objects that take an on-device database from version 1 to version 8 using raw
 * SQL. Room generates the concrete subclass, and each abstract method hands out the DAO for one
 * group of tables. Each migration assumes the schema left by the one before it, so the version
 * steps must stay contiguous. Every CREATE statement uses IF NOT EXISTS, so running one against a
 * table that already exists does nothing.
 */
package com.obdetia.android.room.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

import com.obdetia.android.appointment.database.ApptContactDao;
import com.obdetia.android.appointment.database.ApptContactEntity;
import com.obdetia.android.cases.database.Entity.AdvocatesEntity;
import com.obdetia.android.cases.database.Entity.FactEntity;
import com.obdetia.android.cases.database.Entity.HearingEntity;
import com.obdetia.android.cases.database.Entity.NotesEntity;
import com.obdetia.android.cases.database.Entity.SupportActEntity;
import com.obdetia.android.cases.database.dao.AdvocateDao;
import com.obdetia.android.cases.database.dao.CourtOderDao;
import com.obdetia.android.cases.database.dao.EvidenceDao;
import com.obdetia.android.cases.database.dao.FactDao;
import com.obdetia.android.cases.database.dao.HearingDao;
import com.obdetia.android.cases.database.dao.NotesDao;
import com.obdetia.android.cases.database.dao.SupportActDao;
import com.obdetia.android.cases.database.dao.WitnessDao;
import com.obdetia.android.room.Daos.AppointmentDao;
import com.obdetia.android.room.Daos.AttachmentDao;
import com.obdetia.android.room.Daos.ContactDao;
import com.obdetia.android.room.Daos.NotificationDao;
import com.obdetia.android.room.Daos.PrivateCaseDao;
import com.obdetia.android.room.Daos.PublicCaseDao;
import com.obdetia.android.room.Daos.TaskDao;
import com.obdetia.android.room.Daos.TeamDao;
import com.obdetia.android.room.Daos.TempTaskDao;
import com.obdetia.android.room.Entities.AppointmentEntity;
import com.obdetia.android.room.Entities.AttachmentEntity;
import com.obdetia.android.room.Entities.ContactEntity;
import com.obdetia.android.room.Entities.NotificationEntity;
import com.obdetia.android.room.Entities.PrivateCaseEntity;
import com.obdetia.android.room.Entities.PublicCaseDataEntity;
import com.obdetia.android.room.Entities.TaskEntity;
import com.obdetia.android.room.Entities.TeamEntity;
import com.obdetia.android.room.Entities.TempTaskEntity;
import com.obdetia.android.room.TypeConverter.ApptTypeConverter;
import com.obdetia.android.room.TypeConverter.DateTimeConverter;
import com.obdetia.android.room.TypeConverter.DateTypeConverter;
import com.obdetia.android.room.TypeConverter.TaskTypeConverter;
import com.obdetia.android.room.TypeConverter.TeamTypeConvertor;
import com.obdetia.android.task.database.NewTaskDao;
import com.obdetia.android.task.database.NewTaskEntity;
import com.obdetia.android.task.database.NewTaskTypeConverter;

/**
 * Room compares this version with the one stored on the device and runs the migrations below to
 * bridge the gap. exportSchema=false means no schema file is written at build time.
 */
@Database(entities = {ContactEntity.class, PrivateCaseEntity.class, AppointmentEntity.class,
        PublicCaseDataEntity.class, TeamEntity.class,
        TaskEntity.class, TempTaskEntity.class,
        NotificationEntity.class, HearingEntity.class,
        NotesEntity.class, SupportActEntity.class, FactEntity.class, AttachmentEntity.class,
        NewTaskEntity.class,
        ApptContactEntity.class,AdvocatesEntity.class}, exportSchema = false, version = AppConstant.DATABASE_VERSION)
@TypeConverters({ApptTypeConverter.class, TaskTypeConverter.class, TeamTypeConvertor.class, DateTimeConverter.class,
        NewTaskTypeConverter.class, DateTypeConverter.class})
public abstract class ObdetiaRoomDatabase extends RoomDatabase {

    public static final String DATABASE = "obdetia";
    // The trailing space lets a table name be appended directly to build an ALTER statement.
    public static final String ALTER_TABLE = "ALTER TABLE ";
    // The trailing space matters for the same reason: each CREATE_TABLE_* string is this prefix
    // plus a table name plus a column list.
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ";

    // Defines the appt_contact table that MIGRATION_6_7 creates. Its only key is _id; contact_id
    // and appt_id are unconstrained integers.
    private static final String CREATE_APPT_CONTACTS = CREATE_TABLE + "appt_contact" + " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , contact_local_id INTEGER  , contact_id INTEGER  , appt_local_id INTEGER  , appt_id INTEGER  , isAddedOrRemoved TEXT  , isAlreadyAdded INTEGER  , seen_time TEXT  ) ";

    // notification_id is the one NOT NULL column besides _id, so inserts into this table must
    // supply it.
    private static final String CREATE_TABLE_NOTIFICATION = CREATE_TABLE + DatabaseConstants.Notification.TABLE_NAME + " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , notification_id INTEGER  NOT NULL  , type TEXT  , title TEXT  , body TEXT  ) ";
    // Concatenates to CREATE TABLE IF NOT EXISTS hearings ( _id INTEGER ... sync_pending INTEGER
    // ), with the column list taken from DatabaseConstants.
    private static final String CREATE_TABLE_HEARING = CREATE_TABLE + DatabaseConstants.Hearing.TABLE_NAME + DatabaseConstants.Hearing.CREATE_TABLE_QUERY;
    // The notes, support_acts, facts, attachments and new_task definitions share a pattern: an
    // autoincrement _id key plus a sync_pending integer column. All of them run in MIGRATION_4_5
    // through MIGRATION_DATA_4_5.
    private static final String CREATE_TABLE_NOTES = CREATE_TABLE + "notes" + " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , note_id INTEGER  , linkable_id INTEGER  , linkable_type TEXT  , updated_at TEXT  , note TEXT  , sync_pending INTEGER  ) ";
    private static final String CREATE_TABLE_SUPPORT_ACT = CREATE_TABLE + "support_acts" + " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , support_act_id INTEGER  , title TEXT  , description TEXT  , date TEXT  , case_id INTEGER  , updated_id TEXT  , sync_pending INTEGER  ) ";
    private static final String CREATE_TABLE_FACT = CREATE_TABLE + "facts" + " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , fact_id INTEGER  , description TEXT  , date_time TEXT  , case_id INTEGER  , updated_at TEXT  , sync_pending INTEGER  ) ";
    private static final String CREATE_TABLE_ATTACHMENT = CREATE_TABLE + "attachments" + " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , attachment_id INTEGER  , name TEXT  , link TEXT  , type TEXT  , linkable_id INTEGER  , linkable_type TEXT  , local_link TEXT  , attachment_uri TEXT  , sync_pending INTEGER  ) ";
    private static final String CREATE_TABLE_NEW_TASK = CREATE_TABLE + "new_task" + " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , task_id INTEGER  , name TEXT  , description TEXT  , start_date_time TEXT  , due_date_time TEXT  , priority TEXT  , status TEXT  , assigness TEXT  , is_assigned INTEGER  , attachments TEXT  , case_id TEXT  , case_number TEXT  , ref_number TEXT  , case_type TEXT  , google_cal_event_id TEXT  , sync_pending INTEGER  ) ";
    // Defines the advocates table created by MIGRATION_7_8. Unlike the 4-to-5 tables, it has no
    // sync_pending column.
    private static final String CREATE_TABLE_ADVOCATES = CREATE_TABLE + "advocates" + " ( _id INTEGER  PRIMARY KEY AUTOINCREMENT  NOT NULL  , advocate_id INTEGER  , name TEXT  ) ";

    // Runs only on databases at version 1 and adds the notification table.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL(CREATE_TABLE_NOTIFICATION);
        }
    };

    // This step has no SQL, but the object must exist so Room finds an unbroken path from 2 to 3.
    // Without it, Room would have no migration for that step.
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // No schema changes in this version.
        }
    };

    // This step is also empty and is kept only to keep the 3-to-4 step in the chain.
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // No schema changes in this version.
        }
    };

    // First the ALTER statements held by AppointmentEntity and TaskEntity run, then the new tables
    // are created. The arrays are looped because execSQL runs a single statement per call.
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            for (String alterTableIndividually : AppointmentEntity.ALTER_TABLE_VERSION_3) {
                database.execSQL(alterTableIndividually);
            }

            for (String alterTableIndividually : TaskEntity.ALTER_TABLE_VERSION_3) {
                database.execSQL(alterTableIndividually);
            }

            // MIGRATION_DATA_4_5 is declared later in the class, but it is read only when migrate
            // runs. By then class initialization has finished, so the array is already filled.
            for (String taskQueryIndividual : MIGRATION_DATA_4_5) {
                database.execSQL(taskQueryIndividual);
            }
        }
    };

    // Applies the column changes held in PublicCaseDataEntity.ALTER_TABLE_VERSION_3 one statement
    // at a time, on databases that are already at version 5.
    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            for (String alterTableIndividually : PublicCaseDataEntity.ALTER_TABLE_VERSION_3) {
                database.execSQL(alterTableIndividually);
            }
        }
    };

    // Adds the appt_contact table.
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL(CREATE_APPT_CONTACTS);
        }
    };

    // Adds the advocates table for databases coming from version 7.
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL(CREATE_TABLE_ADVOCATES);
        }
    };

    // Tables created when upgrading from version 4 to 5.
    private static final String[] MIGRATION_DATA_4_5 = {
            CREATE_TABLE_NEW_TASK,
            CREATE_TABLE_HEARING,
            CREATE_TABLE_NOTES,
            CREATE_TABLE_SUPPORT_ACT,
            CREATE_TABLE_FACT,
            CREATE_TABLE_ATTACHMENT,
    };

    // Room generates each accessor's body. Calls on the built database return a DAO that runs its
    // queries against this database.
    public abstract AppointmentDao appointmentDao();

    public abstract AdvocateDao advocateDao();

    public abstract PrivateCaseDao privateCaseDao();

    public abstract ContactDao contactDao();

    public abstract PublicCaseDao publicCaseDao();

    public abstract TeamDao teamDao();

    public abstract TaskDao taskDao();

    public abstract TempTaskDao tempTaskDao();

    public abstract NotificationDao notificationDao();

    public abstract HearingDao hearingDao();

    public abstract NotesDao notesDao();

    public abstract SupportActDao supportActDao();

    public abstract FactDao factDao();

    public abstract AttachmentDao attachmentDao();

    public abstract NewTaskDao newTaskDao();

    public abstract ApptContactDao apptContactDao();

    public abstract CourtOderDao courtOderDao();

    public abstract EvidenceDao evidenceDao();

    public abstract WitnessDao witnessDao();
}
