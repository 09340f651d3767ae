/*
 * Implements the app's Room database: it builds the SQLite open helper, defines sixteen data
 * tables, checks a migrated file's schema, empties the tables on request and hands out one lazily
 * built DAO per accessor. Room drives the flow: createOpenHelper supplies a RoomOpenHelper whose
 * delegate creates the tables for a new file, validates them after a migration, and on every open
 * stores the connection and starts change tracking. The same sixteen table names appear in
 * createAllTables, dropAllTables, createInvalidationTracker and clearAllTables, so those four
 * lists must be changed together. Each DAO accessor caches its instance in a volatile field set
 * under double-checked locking on this object.
 */
package com.obdetia.android.room.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.obdetia.android.appointment.database.ApptContactDao;
import com.obdetia.android.appointment.database.ApptContactDao_Impl;
import com.obdetia.android.cases.database.dao.AdvocateDao;
import com.obdetia.android.cases.database.dao.AdvocateDao_Impl;
import com.obdetia.android.cases.database.dao.CourtOderDao;
import com.obdetia.android.cases.database.dao.CourtOderDao_Impl;
import com.obdetia.android.cases.database.dao.EvidenceDao;
import com.obdetia.android.cases.database.dao.EvidenceDao_Impl;
import com.obdetia.android.cases.database.dao.FactDao;
import com.obdetia.android.cases.database.dao.FactDao_Impl;
import com.obdetia.android.cases.database.dao.HearingDao;
import com.obdetia.android.cases.database.dao.HearingDao_Impl;
import com.obdetia.android.cases.database.dao.NotesDao;
import com.obdetia.android.cases.database.dao.NotesDao_Impl;
import com.obdetia.android.cases.database.dao.SupportActDao;
import com.obdetia.android.cases.database.dao.SupportActDao_Impl;
import com.obdetia.android.cases.database.dao.WitnessDao;
import com.obdetia.android.cases.database.dao.WitnessDao_Impl;
import com.obdetia.android.room.Daos.AppointmentDao;
import com.obdetia.android.room.Daos.AppointmentDao_Impl;
import com.obdetia.android.room.Daos.AttachmentDao;
import com.obdetia.android.room.Daos.AttachmentDao_Impl;
import com.obdetia.android.room.Daos.ContactDao;
import com.obdetia.android.room.Daos.ContactDao_Impl;
import com.obdetia.android.room.Daos.NotificationDao;
import com.obdetia.android.room.Daos.NotificationDao_Impl;
import com.obdetia.android.room.Daos.PrivateCaseDao;
import com.obdetia.android.room.Daos.PrivateCaseDao_Impl;
import com.obdetia.android.room.Daos.PublicCaseDao;
import com.obdetia.android.room.Daos.PublicCaseDao_Impl;
import com.obdetia.android.room.Daos.TaskDao;
import com.obdetia.android.room.Daos.TaskDao_Impl;
import com.obdetia.android.room.Daos.TeamDao;
import com.obdetia.android.room.Daos.TeamDao_Impl;
import com.obdetia.android.room.Daos.TempTaskDao;
import com.obdetia.android.room.Daos.TempTaskDao_Impl;
import com.obdetia.android.task.database.NewTaskDao;
import com.obdetia.android.task.database.NewTaskDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Subclass that supplies the schema, the invalidation tracker and nineteen DAO accessors to
 * ObdetiaRoomDatabase; the DAO fields below start null and each is filled at most once, by its own
 * accessor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class ObdetiaRoomDatabase_Impl extends ObdetiaRoomDatabase {
  // Cached DAO instances, one per accessor. They are volatile so the unlocked first read in each
  // accessor sees a fully built object that another thread wrote inside the synchronized block.
  // Each stays null until its accessor is first called, and nothing in this class resets it
  // afterwards.
  private volatile ContactDao _contactDao;

  private volatile PrivateCaseDao _privateCaseDao;

  private volatile PublicCaseDao _publicCaseDao;

  private volatile AppointmentDao _appointmentDao;

  private volatile TeamDao _teamDao;

  private volatile TaskDao _taskDao;

  private volatile TempTaskDao _tempTaskDao;

  private volatile NotificationDao _notificationDao;

  private volatile HearingDao _hearingDao;

  private volatile NotesDao _notesDao;

  private volatile SupportActDao _supportActDao;

  private volatile EvidenceDao _evidenceDao;

  private volatile CourtOderDao _courtOderDao;

  private volatile FactDao _factDao;

  private volatile WitnessDao _witnessDao;

  private volatile AttachmentDao _attachmentDao;

  private volatile NewTaskDao _newTaskDao;

  private volatile ApptContactDao _apptContactDao;

  private volatile AdvocateDao _advocateDao;

  // Builds the open helper Room uses for its connections. The schema logic lives in the callback
  // below, while the concrete helper comes from the factory in the supplied configuration, which
  // also provides the context and the file name.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper wraps the delegate. Delegate(8) gives the schema version that the helper
    // compares with the file's stored version to choose between creating, migrating and simply
    // opening. The two strings after the delegate are the identity hash and the legacy hash that
    // RoomOpenHelper checks against room_master_table when an existing file is opened; the first
    // equals the value createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs for a newly created file. Every statement uses IF NOT EXISTS, so running it over
      // tables that already exist leaves them and their rows alone. Every table has an
      // AUTOINCREMENT `_id` key, and the column names, types and NOT NULL flags here must match
      // the TableInfo built in validateMigration, or a later migration check throws.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // contacts: `contact_id` and `sync_pending` are NOT NULL INTEGERs, so every insert must
        // supply them; the TEXT columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` INTEGER NOT NULL, `name` TEXT, `mobile` TEXT, `email` TEXT, `category` TEXT, `tag` TEXT, `sync_pending` INTEGER NOT NULL)");
        // private_cases has 27 columns. Besides the key, `case_id`, `category_id`,
        // `legal_notice_sent`, both advocate ids and `sync_pending` are NOT NULL; the advocate
        // names are also kept as TEXT beside their ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `private_cases` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `case_id` INTEGER NOT NULL, `ref_no` TEXT, `time_spend` TEXT, `state` TEXT, `state_full_name` TEXT, `petitioners` TEXT, `respondents` TEXT, `petitioner_advocate` TEXT, `respondent_advocate` TEXT, `category_id` INTEGER NOT NULL, `category` TEXT, `legal_notice_sent` INTEGER NOT NULL, `legal_notice_sent_date` TEXT, `created_at` TEXT, `updated_at` TEXT, `user_id` TEXT, `name` TEXT, `description` TEXT, `petitioner_advocate_id` INTEGER NOT NULL, `respondent_advocate_id` INTEGER NOT NULL, `client_name` TEXT, `filing_date` TEXT, `case_type` TEXT, `stage` TEXT, `bench` TEXT, `sync_pending` INTEGER NOT NULL)");
        // appointments keeps `case_id` as TEXT, whereas private_cases and public_case keep it as a
        // NOT NULL INTEGER. `temp_start_datetime` and `temp_end_datetime` are nullable INTEGERs
        // beside the TEXT start and end datetimes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appointments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appointment_id` INTEGER NOT NULL, `google_cal_event_id` TEXT, `start_datetime` TEXT, `end_datetime` TEXT, `name` TEXT, `description` TEXT, `status` TEXT, `location` TEXT, `notes` TEXT, `user_id` TEXT, `contact_id` INTEGER NOT NULL, `contact_name` TEXT, `case_id` TEXT, `case_type` TEXT, `case_number` TEXT, `ref_no` TEXT, `sync_pending` INTEGER NOT NULL, `temp_start_datetime` INTEGER, `temp_end_datetime` INTEGER)");
        // public_case has no `sync_pending` column, unlike private_cases, and its filing date
        // column is named `filling_date`; queries and validateMigration must both use that exact
        // name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `public_case` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `case_id` INTEGER NOT NULL, `case_number` TEXT, `status` TEXT, `ldh` TEXT, `fdh` TEXT, `petitioners` TEXT, `respondents` TEXT, `petitioner_advocate_id` INTEGER NOT NULL, `respondent_advocate_id` INTEGER NOT NULL, `filling_date` TEXT, `case_type` TEXT, `state` TEXT, `stage` TEXT, `bench` TEXT, `court_type` TEXT, `decision_date` TEXT, `court_complex` TEXT, `dist_code` TEXT, `court_code` TEXT)");
        // myteam requires `pd_id`; every other column except the key is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `myteam` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pd_id` INTEGER NOT NULL, `name` TEXT, `mobile` TEXT, `email` TEXT, `personal_details` TEXT)");
        // tasks declares `sync_pending` as a nullable INTEGER, while temp_tasks below declares it
        // NOT NULL. validateMigration checks this flag per table, so changing either one means
        // changing both this statement and its TableInfo.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `contact_id` TEXT, `start_datetime` TEXT, `due_datetime` TEXT, `priority` TEXT, `status` TEXT, `attachments` TEXT, `assignees` TEXT, `google_cal_event_id` TEXT, `case_id` TEXT, `ref_no` TEXT, `sync_pending` INTEGER)");
        // temp_tasks repeats the tasks columns in the same order and adds `attachment_uris` just
        // before `sync_pending`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `temp_tasks` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `contact_id` TEXT, `start_datetime` TEXT, `due_datetime` TEXT, `priority` TEXT, `status` TEXT, `attachments` TEXT, `assignees` TEXT, `google_cal_event_id` TEXT, `case_id` TEXT, `ref_no` TEXT, `attachment_uris` TEXT, `sync_pending` INTEGER NOT NULL)");
        // notification_entity requires `notification_id`; type, title and body may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_entity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `body` TEXT)");
        // hearings, and the notes, support_acts, facts, attachments, new_task, appt_contact and
        // advocates tables after it, leave every column except `_id` nullable, including their id
        // columns and `sync_pending`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hearings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hearing_id` INTEGER, `updated_at` TEXT, `location` TEXT, `date` TEXT, `case_id` INTEGER, `court_complex` TEXT, `list_number` TEXT, `seq_number` TEXT, `court_master_id` TEXT, `status` TEXT, `stage` TEXT, `judge_name` TEXT, `sync_pending` INTEGER)");
        // notes ties a row to its owner through the pair `linkable_id` and `linkable_type` rather
        // than a case id; attachments uses the same pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `note_id` INTEGER, `linkable_id` INTEGER, `linkable_type` TEXT, `updated_at` TEXT, `note` TEXT, `sync_pending` INTEGER)");
        // support_acts links each row to a case through the nullable INTEGER `case_id`; its last
        // TEXT column is named `updated_id`, and that exact name is what validateMigration
        // expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `support_acts` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `support_act_id` INTEGER, `title` TEXT, `description` TEXT, `date` TEXT, `case_id` INTEGER, `updated_id` TEXT, `sync_pending` INTEGER)");
        // facts stores its date as TEXT `date_time` and links to a case through the nullable
        // INTEGER `case_id`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `facts` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fact_id` INTEGER, `description` TEXT, `date_time` TEXT, `case_id` INTEGER, `updated_at` TEXT, `sync_pending` INTEGER)");
        // attachments keeps a remote `link`, a `local_link` and an `attachment_uri` side by side,
        // all nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attachment_id` INTEGER, `name` TEXT, `link` TEXT, `type` TEXT, `linkable_id` INTEGER, `linkable_type` TEXT, `local_link` TEXT, `attachment_uri` TEXT, `sync_pending` INTEGER)");
        // new_task has 17 columns. Its assignee column is named `assigness` and `is_assigned` is a
        // nullable INTEGER; entity fields must map to these exact names to pass validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `new_task` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER, `name` TEXT, `description` TEXT, `start_date_time` TEXT, `due_date_time` TEXT, `priority` TEXT, `status` TEXT, `assigness` TEXT, `is_assigned` INTEGER, `attachments` TEXT, `case_id` TEXT, `case_number` TEXT, `ref_number` TEXT, `case_type` TEXT, `google_cal_event_id` TEXT, `sync_pending` INTEGER)");
        // appt_contact keeps the local and the server id of both the contact and the appointment
        // in separate columns, plus two flag columns with camel-case names and a TEXT `seen_time`.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `appt_contact` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_local_id` INTEGER, `contact_id` INTEGER, `appt_local_id` INTEGER, `appt_id` INTEGER, `isAddedOrRemoved` TEXT, `isAlreadyAdded` INTEGER, `seen_time` TEXT)");
        // advocates is the smallest table: a server `advocate_id` and a `name` beside the local
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `advocates` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `advocate_id` INTEGER, `name` TEXT)");
        // room_master_table holds Room's stored hash. It is absent from dropAllTables,
        // clearAllTables and the invalidation tracker list, so it survives dropping and clearing
        // and is never observed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so running this again
        // overwrites the stored hash instead of adding a second row. The hash text is the same as
        // the first string passed to RoomOpenHelper above.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9561dec54fcdeed036587a7820893de3\")");
      }

      // Drops the sixteen data tables in the order they are created and leaves room_master_table
      // in place. RoomOpenHelper calls it before createAllTables when it falls back to a
      // destructive migration, so every row in these tables is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `contacts`");
        _db.execSQL("DROP TABLE IF EXISTS `private_cases`");
        _db.execSQL("DROP TABLE IF EXISTS `appointments`");
        _db.execSQL("DROP TABLE IF EXISTS `public_case`");
        _db.execSQL("DROP TABLE IF EXISTS `myteam`");
        _db.execSQL("DROP TABLE IF EXISTS `tasks`");
        _db.execSQL("DROP TABLE IF EXISTS `temp_tasks`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `hearings`");
        _db.execSQL("DROP TABLE IF EXISTS `notes`");
        _db.execSQL("DROP TABLE IF EXISTS `support_acts`");
        _db.execSQL("DROP TABLE IF EXISTS `facts`");
        _db.execSQL("DROP TABLE IF EXISTS `attachments`");
        _db.execSQL("DROP TABLE IF EXISTS `new_task`");
        _db.execSQL("DROP TABLE IF EXISTS `appt_contact`");
        _db.execSQL("DROP TABLE IF EXISTS `advocates`");
      }

      // Called once after the tables of a new file are created. Forwards the event to each
      // registered callback in list order, passing the same connection.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null, and then nothing is notified instead of the loop failing.
        if (mCallbacks != null) {
          // The size is read once before the loop, so the number of callbacks notified is fixed
          // when notification starts.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The base class keeps this connection in mDatabase; it is assigned before the tracker is
        // set up and before user callbacks run, so both work with an open database.
        mDatabase = _db;
        // Sets up change tracking on this connection for the tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // User onOpen callbacks run last, once tracking is ready.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after a migration. For each of the sixteen tables in turn it builds the expected
      // TableInfo, reads the live one, and throws IllegalStateException with both descriptions on
      // the first mismatch, so tables later in the order go unchecked once one fails.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 8 for contacts. Each Column takes the name,
        // SQL type, a NOT NULL flag and a primary key position: 1 marks `_id` as the first and
        // only key column, 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsContacts = new HashMap<String, TableInfo.Column>(8);
        _columnsContacts.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsContacts.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 0));
        _columnsContacts.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsContacts.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsContacts.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsContacts.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsContacts.put("tag", new TableInfo.Column("tag", "TEXT", false, 0));
        _columnsContacts.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", true, 0));
        // Empty sets mean the expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContacts = new TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        // Reads the schema of the table as it now exists in the migrated file.
        final TableInfo _existingContacts = TableInfo.read(_db, "contacts");
        // The comparison covers the table name, each column's type, NOT NULL flag and key
        // position, and the foreign keys; a column that a migration renamed, retyped or made
        // nullable therefore fails here.
        if (! _infoContacts.equals(_existingContacts)) {
          // The message names the table and its entity class and prints the expected and the found
          // schema, which shows which column differs.
          throw new IllegalStateException("Migration didn't properly handle contacts(com.obdetia.android.room.Entities.ContactEntity).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts);
        }
        // private_cases: 27 expected columns, one for each column in its CREATE statement, with
        // the same six NOT NULL INTEGERs.
        final HashMap<String, TableInfo.Column> _columnsPrivateCases = new HashMap<String, TableInfo.Column>(27);
        _columnsPrivateCases.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsPrivateCases.put("case_id", new TableInfo.Column("case_id", "INTEGER", true, 0));
        _columnsPrivateCases.put("ref_no", new TableInfo.Column("ref_no", "TEXT", false, 0));
        _columnsPrivateCases.put("time_spend", new TableInfo.Column("time_spend", "TEXT", false, 0));
        _columnsPrivateCases.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsPrivateCases.put("state_full_name", new TableInfo.Column("state_full_name", "TEXT", false, 0));
        _columnsPrivateCases.put("petitioners", new TableInfo.Column("petitioners", "TEXT", false, 0));
        _columnsPrivateCases.put("respondents", new TableInfo.Column("respondents", "TEXT", false, 0));
        _columnsPrivateCases.put("petitioner_advocate", new TableInfo.Column("petitioner_advocate", "TEXT", false, 0));
        _columnsPrivateCases.put("respondent_advocate", new TableInfo.Column("respondent_advocate", "TEXT", false, 0));
        _columnsPrivateCases.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
        _columnsPrivateCases.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsPrivateCases.put("legal_notice_sent", new TableInfo.Column("legal_notice_sent", "INTEGER", true, 0));
        _columnsPrivateCases.put("legal_notice_sent_date", new TableInfo.Column("legal_notice_sent_date", "TEXT", false, 0));
        _columnsPrivateCases.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsPrivateCases.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsPrivateCases.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsPrivateCases.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPrivateCases.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsPrivateCases.put("petitioner_advocate_id", new TableInfo.Column("petitioner_advocate_id", "INTEGER", true, 0));
        _columnsPrivateCases.put("respondent_advocate_id", new TableInfo.Column("respondent_advocate_id", "INTEGER", true, 0));
        _columnsPrivateCases.put("client_name", new TableInfo.Column("client_name", "TEXT", false, 0));
        _columnsPrivateCases.put("filing_date", new TableInfo.Column("filing_date", "TEXT", false, 0));
        _columnsPrivateCases.put("case_type", new TableInfo.Column("case_type", "TEXT", false, 0));
        _columnsPrivateCases.put("stage", new TableInfo.Column("stage", "TEXT", false, 0));
        _columnsPrivateCases.put("bench", new TableInfo.Column("bench", "TEXT", false, 0));
        _columnsPrivateCases.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrivateCases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrivateCases = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivateCases = new TableInfo("private_cases", _columnsPrivateCases, _foreignKeysPrivateCases, _indicesPrivateCases);
        final TableInfo _existingPrivateCases = TableInfo.read(_db, "private_cases");
        if (! _infoPrivateCases.equals(_existingPrivateCases)) {
          throw new IllegalStateException("Migration didn't properly handle private_cases(com.obdetia.android.room.Entities.PrivateCaseEntity).\n"
                  + " Expected:\n" + _infoPrivateCases + "\n"
                  + " Found:\n" + _existingPrivateCases);
        }
        // appointments: 20 columns; `case_id` is expected as nullable TEXT and `contact_id` as NOT
        // NULL INTEGER, as in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAppointments = new HashMap<String, TableInfo.Column>(20);
        _columnsAppointments.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsAppointments.put("appointment_id", new TableInfo.Column("appointment_id", "INTEGER", true, 0));
        _columnsAppointments.put("google_cal_event_id", new TableInfo.Column("google_cal_event_id", "TEXT", false, 0));
        _columnsAppointments.put("start_datetime", new TableInfo.Column("start_datetime", "TEXT", false, 0));
        _columnsAppointments.put("end_datetime", new TableInfo.Column("end_datetime", "TEXT", false, 0));
        _columnsAppointments.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAppointments.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsAppointments.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsAppointments.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsAppointments.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsAppointments.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsAppointments.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 0));
        _columnsAppointments.put("contact_name", new TableInfo.Column("contact_name", "TEXT", false, 0));
        _columnsAppointments.put("case_id", new TableInfo.Column("case_id", "TEXT", false, 0));
        _columnsAppointments.put("case_type", new TableInfo.Column("case_type", "TEXT", false, 0));
        _columnsAppointments.put("case_number", new TableInfo.Column("case_number", "TEXT", false, 0));
        _columnsAppointments.put("ref_no", new TableInfo.Column("ref_no", "TEXT", false, 0));
        _columnsAppointments.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", true, 0));
        _columnsAppointments.put("temp_start_datetime", new TableInfo.Column("temp_start_datetime", "INTEGER", false, 0));
        _columnsAppointments.put("temp_end_datetime", new TableInfo.Column("temp_end_datetime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppointments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppointments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppointments = new TableInfo("appointments", _columnsAppointments, _foreignKeysAppointments, _indicesAppointments);
        final TableInfo _existingAppointments = TableInfo.read(_db, "appointments");
        if (! _infoAppointments.equals(_existingAppointments)) {
          throw new IllegalStateException("Migration didn't properly handle appointments(com.obdetia.android.room.Entities.AppointmentEntity).\n"
                  + " Expected:\n" + _infoAppointments + "\n"
                  + " Found:\n" + _existingAppointments);
        }
        // public_case: 20 columns, both advocate ids NOT NULL and no `sync_pending` entry,
        // matching the table definition.
        final HashMap<String, TableInfo.Column> _columnsPublicCase = new HashMap<String, TableInfo.Column>(20);
        _columnsPublicCase.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsPublicCase.put("case_id", new TableInfo.Column("case_id", "INTEGER", true, 0));
        _columnsPublicCase.put("case_number", new TableInfo.Column("case_number", "TEXT", false, 0));
        _columnsPublicCase.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsPublicCase.put("ldh", new TableInfo.Column("ldh", "TEXT", false, 0));
        _columnsPublicCase.put("fdh", new TableInfo.Column("fdh", "TEXT", false, 0));
        _columnsPublicCase.put("petitioners", new TableInfo.Column("petitioners", "TEXT", false, 0));
        _columnsPublicCase.put("respondents", new TableInfo.Column("respondents", "TEXT", false, 0));
        _columnsPublicCase.put("petitioner_advocate_id", new TableInfo.Column("petitioner_advocate_id", "INTEGER", true, 0));
        _columnsPublicCase.put("respondent_advocate_id", new TableInfo.Column("respondent_advocate_id", "INTEGER", true, 0));
        _columnsPublicCase.put("filling_date", new TableInfo.Column("filling_date", "TEXT", false, 0));
        _columnsPublicCase.put("case_type", new TableInfo.Column("case_type", "TEXT", false, 0));
        _columnsPublicCase.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsPublicCase.put("stage", new TableInfo.Column("stage", "TEXT", false, 0));
        _columnsPublicCase.put("bench", new TableInfo.Column("bench", "TEXT", false, 0));
        _columnsPublicCase.put("court_type", new TableInfo.Column("court_type", "TEXT", false, 0));
        _columnsPublicCase.put("decision_date", new TableInfo.Column("decision_date", "TEXT", false, 0));
        _columnsPublicCase.put("court_complex", new TableInfo.Column("court_complex", "TEXT", false, 0));
        _columnsPublicCase.put("dist_code", new TableInfo.Column("dist_code", "TEXT", false, 0));
        _columnsPublicCase.put("court_code", new TableInfo.Column("court_code", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublicCase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublicCase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublicCase = new TableInfo("public_case", _columnsPublicCase, _foreignKeysPublicCase, _indicesPublicCase);
        final TableInfo _existingPublicCase = TableInfo.read(_db, "public_case");
        if (! _infoPublicCase.equals(_existingPublicCase)) {
          throw new IllegalStateException("Migration didn't properly handle public_case(com.obdetia.android.room.Entities.PublicCaseDataEntity).\n"
                  + " Expected:\n" + _infoPublicCase + "\n"
                  + " Found:\n" + _existingPublicCase);
        }
        // myteam: 6 columns, with only `_id` and `pd_id` marked NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMyteam = new HashMap<String, TableInfo.Column>(6);
        _columnsMyteam.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsMyteam.put("pd_id", new TableInfo.Column("pd_id", "INTEGER", true, 0));
        _columnsMyteam.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsMyteam.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsMyteam.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsMyteam.put("personal_details", new TableInfo.Column("personal_details", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyteam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyteam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyteam = new TableInfo("myteam", _columnsMyteam, _foreignKeysMyteam, _indicesMyteam);
        final TableInfo _existingMyteam = TableInfo.read(_db, "myteam");
        if (! _infoMyteam.equals(_existingMyteam)) {
          throw new IllegalStateException("Migration didn't properly handle myteam(com.obdetia.android.room.Entities.TeamEntity).\n"
                  + " Expected:\n" + _infoMyteam + "\n"
                  + " Found:\n" + _existingMyteam);
        }
        // tasks: 15 columns; `sync_pending` is expected with NOT NULL false, so a migration that
        // makes it NOT NULL would fail this check.
        final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(15);
        _columnsTasks.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTasks.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0));
        _columnsTasks.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTasks.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsTasks.put("contact_id", new TableInfo.Column("contact_id", "TEXT", false, 0));
        _columnsTasks.put("start_datetime", new TableInfo.Column("start_datetime", "TEXT", false, 0));
        _columnsTasks.put("due_datetime", new TableInfo.Column("due_datetime", "TEXT", false, 0));
        _columnsTasks.put("priority", new TableInfo.Column("priority", "TEXT", false, 0));
        _columnsTasks.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsTasks.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0));
        _columnsTasks.put("assignees", new TableInfo.Column("assignees", "TEXT", false, 0));
        _columnsTasks.put("google_cal_event_id", new TableInfo.Column("google_cal_event_id", "TEXT", false, 0));
        _columnsTasks.put("case_id", new TableInfo.Column("case_id", "TEXT", false, 0));
        _columnsTasks.put("ref_no", new TableInfo.Column("ref_no", "TEXT", false, 0));
        _columnsTasks.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTasks = new TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        final TableInfo _existingTasks = TableInfo.read(_db, "tasks");
        if (! _infoTasks.equals(_existingTasks)) {
          throw new IllegalStateException("Migration didn't properly handle tasks(com.obdetia.android.room.Entities.TaskEntity).\n"
                  + " Expected:\n" + _infoTasks + "\n"
                  + " Found:\n" + _existingTasks);
        }
        // temp_tasks: 16 columns; here `sync_pending` is expected with NOT NULL true, the opposite
        // of tasks.
        final HashMap<String, TableInfo.Column> _columnsTempTasks = new HashMap<String, TableInfo.Column>(16);
        _columnsTempTasks.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTempTasks.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0));
        _columnsTempTasks.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTempTasks.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsTempTasks.put("contact_id", new TableInfo.Column("contact_id", "TEXT", false, 0));
        _columnsTempTasks.put("start_datetime", new TableInfo.Column("start_datetime", "TEXT", false, 0));
        _columnsTempTasks.put("due_datetime", new TableInfo.Column("due_datetime", "TEXT", false, 0));
        _columnsTempTasks.put("priority", new TableInfo.Column("priority", "TEXT", false, 0));
        _columnsTempTasks.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsTempTasks.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0));
        _columnsTempTasks.put("assignees", new TableInfo.Column("assignees", "TEXT", false, 0));
        _columnsTempTasks.put("google_cal_event_id", new TableInfo.Column("google_cal_event_id", "TEXT", false, 0));
        _columnsTempTasks.put("case_id", new TableInfo.Column("case_id", "TEXT", false, 0));
        _columnsTempTasks.put("ref_no", new TableInfo.Column("ref_no", "TEXT", false, 0));
        _columnsTempTasks.put("attachment_uris", new TableInfo.Column("attachment_uris", "TEXT", false, 0));
        _columnsTempTasks.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTempTasks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTempTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTempTasks = new TableInfo("temp_tasks", _columnsTempTasks, _foreignKeysTempTasks, _indicesTempTasks);
        final TableInfo _existingTempTasks = TableInfo.read(_db, "temp_tasks");
        if (! _infoTempTasks.equals(_existingTempTasks)) {
          throw new IllegalStateException("Migration didn't properly handle temp_tasks(com.obdetia.android.room.Entities.TempTaskEntity).\n"
                  + " Expected:\n" + _infoTempTasks + "\n"
                  + " Found:\n" + _existingTempTasks);
        }
        // notification_entity: 5 columns, only the key and `notification_id` NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsNotificationEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsNotificationEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsNotificationEntity.put("notification_id", new TableInfo.Column("notification_id", "INTEGER", true, 0));
        _columnsNotificationEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsNotificationEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNotificationEntity.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationEntity = new TableInfo("notification_entity", _columnsNotificationEntity, _foreignKeysNotificationEntity, _indicesNotificationEntity);
        final TableInfo _existingNotificationEntity = TableInfo.read(_db, "notification_entity");
        if (! _infoNotificationEntity.equals(_existingNotificationEntity)) {
          throw new IllegalStateException("Migration didn't properly handle notification_entity(com.obdetia.android.room.Entities.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotificationEntity + "\n"
                  + " Found:\n" + _existingNotificationEntity);
        }
        // hearings: 14 columns, all nullable except `_id`; the NOT NULL flag is false even for
        // `hearing_id` and `case_id`.
        final HashMap<String, TableInfo.Column> _columnsHearings = new HashMap<String, TableInfo.Column>(14);
        _columnsHearings.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsHearings.put("hearing_id", new TableInfo.Column("hearing_id", "INTEGER", false, 0));
        _columnsHearings.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsHearings.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsHearings.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsHearings.put("case_id", new TableInfo.Column("case_id", "INTEGER", false, 0));
        _columnsHearings.put("court_complex", new TableInfo.Column("court_complex", "TEXT", false, 0));
        _columnsHearings.put("list_number", new TableInfo.Column("list_number", "TEXT", false, 0));
        _columnsHearings.put("seq_number", new TableInfo.Column("seq_number", "TEXT", false, 0));
        _columnsHearings.put("court_master_id", new TableInfo.Column("court_master_id", "TEXT", false, 0));
        _columnsHearings.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsHearings.put("stage", new TableInfo.Column("stage", "TEXT", false, 0));
        _columnsHearings.put("judge_name", new TableInfo.Column("judge_name", "TEXT", false, 0));
        _columnsHearings.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHearings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHearings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHearings = new TableInfo("hearings", _columnsHearings, _foreignKeysHearings, _indicesHearings);
        final TableInfo _existingHearings = TableInfo.read(_db, "hearings");
        if (! _infoHearings.equals(_existingHearings)) {
          throw new IllegalStateException("Migration didn't properly handle hearings(com.obdetia.android.cases.database.Entity.HearingEntity).\n"
                  + " Expected:\n" + _infoHearings + "\n"
                  + " Found:\n" + _existingHearings);
        }
        // notes: 7 columns, including the `linkable_id` and `linkable_type` pair, all nullable
        // except `_id`.
        final HashMap<String, TableInfo.Column> _columnsNotes = new HashMap<String, TableInfo.Column>(7);
        _columnsNotes.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsNotes.put("note_id", new TableInfo.Column("note_id", "INTEGER", false, 0));
        _columnsNotes.put("linkable_id", new TableInfo.Column("linkable_id", "INTEGER", false, 0));
        _columnsNotes.put("linkable_type", new TableInfo.Column("linkable_type", "TEXT", false, 0));
        _columnsNotes.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsNotes.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsNotes.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotes = new TableInfo("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
        final TableInfo _existingNotes = TableInfo.read(_db, "notes");
        if (! _infoNotes.equals(_existingNotes)) {
          throw new IllegalStateException("Migration didn't properly handle notes(com.obdetia.android.cases.database.Entity.NotesEntity).\n"
                  + " Expected:\n" + _infoNotes + "\n"
                  + " Found:\n" + _existingNotes);
        }
        // support_acts: 8 columns; the check expects the column name `updated_id` exactly as
        // created.
        final HashMap<String, TableInfo.Column> _columnsSupportActs = new HashMap<String, TableInfo.Column>(8);
        _columnsSupportActs.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsSupportActs.put("support_act_id", new TableInfo.Column("support_act_id", "INTEGER", false, 0));
        _columnsSupportActs.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSupportActs.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSupportActs.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsSupportActs.put("case_id", new TableInfo.Column("case_id", "INTEGER", false, 0));
        _columnsSupportActs.put("updated_id", new TableInfo.Column("updated_id", "TEXT", false, 0));
        _columnsSupportActs.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupportActs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupportActs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupportActs = new TableInfo("support_acts", _columnsSupportActs, _foreignKeysSupportActs, _indicesSupportActs);
        final TableInfo _existingSupportActs = TableInfo.read(_db, "support_acts");
        if (! _infoSupportActs.equals(_existingSupportActs)) {
          throw new IllegalStateException("Migration didn't properly handle support_acts(com.obdetia.android.cases.database.Entity.SupportActEntity).\n"
                  + " Expected:\n" + _infoSupportActs + "\n"
                  + " Found:\n" + _existingSupportActs);
        }
        // facts: 7 columns, `case_id` a nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsFacts = new HashMap<String, TableInfo.Column>(7);
        _columnsFacts.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsFacts.put("fact_id", new TableInfo.Column("fact_id", "INTEGER", false, 0));
        _columnsFacts.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsFacts.put("date_time", new TableInfo.Column("date_time", "TEXT", false, 0));
        _columnsFacts.put("case_id", new TableInfo.Column("case_id", "INTEGER", false, 0));
        _columnsFacts.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        _columnsFacts.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFacts = new TableInfo("facts", _columnsFacts, _foreignKeysFacts, _indicesFacts);
        final TableInfo _existingFacts = TableInfo.read(_db, "facts");
        if (! _infoFacts.equals(_existingFacts)) {
          throw new IllegalStateException("Migration didn't properly handle facts(com.obdetia.android.cases.database.Entity.FactEntity).\n"
                  + " Expected:\n" + _infoFacts + "\n"
                  + " Found:\n" + _existingFacts);
        }
        // attachments: 10 columns, using the same linkable pair as notes plus link, local link and
        // URI columns.
        final HashMap<String, TableInfo.Column> _columnsAttachments = new HashMap<String, TableInfo.Column>(10);
        _columnsAttachments.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsAttachments.put("attachment_id", new TableInfo.Column("attachment_id", "INTEGER", false, 0));
        _columnsAttachments.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAttachments.put("link", new TableInfo.Column("link", "TEXT", false, 0));
        _columnsAttachments.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsAttachments.put("linkable_id", new TableInfo.Column("linkable_id", "INTEGER", false, 0));
        _columnsAttachments.put("linkable_type", new TableInfo.Column("linkable_type", "TEXT", false, 0));
        _columnsAttachments.put("local_link", new TableInfo.Column("local_link", "TEXT", false, 0));
        _columnsAttachments.put("attachment_uri", new TableInfo.Column("attachment_uri", "TEXT", false, 0));
        _columnsAttachments.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttachments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachments = new TableInfo("attachments", _columnsAttachments, _foreignKeysAttachments, _indicesAttachments);
        final TableInfo _existingAttachments = TableInfo.read(_db, "attachments");
        if (! _infoAttachments.equals(_existingAttachments)) {
          throw new IllegalStateException("Migration didn't properly handle attachments(com.obdetia.android.room.Entities.AttachmentEntity).\n"
                  + " Expected:\n" + _infoAttachments + "\n"
                  + " Found:\n" + _existingAttachments);
        }
        // new_task: 17 columns, including `assigness` and a nullable INTEGER `is_assigned`;
        // `task_id` is nullable here, unlike in tasks and temp_tasks.
        final HashMap<String, TableInfo.Column> _columnsNewTask = new HashMap<String, TableInfo.Column>(17);
        _columnsNewTask.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsNewTask.put("task_id", new TableInfo.Column("task_id", "INTEGER", false, 0));
        _columnsNewTask.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsNewTask.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsNewTask.put("start_date_time", new TableInfo.Column("start_date_time", "TEXT", false, 0));
        _columnsNewTask.put("due_date_time", new TableInfo.Column("due_date_time", "TEXT", false, 0));
        _columnsNewTask.put("priority", new TableInfo.Column("priority", "TEXT", false, 0));
        _columnsNewTask.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsNewTask.put("assigness", new TableInfo.Column("assigness", "TEXT", false, 0));
        _columnsNewTask.put("is_assigned", new TableInfo.Column("is_assigned", "INTEGER", false, 0));
        _columnsNewTask.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0));
        _columnsNewTask.put("case_id", new TableInfo.Column("case_id", "TEXT", false, 0));
        _columnsNewTask.put("case_number", new TableInfo.Column("case_number", "TEXT", false, 0));
        _columnsNewTask.put("ref_number", new TableInfo.Column("ref_number", "TEXT", false, 0));
        _columnsNewTask.put("case_type", new TableInfo.Column("case_type", "TEXT", false, 0));
        _columnsNewTask.put("google_cal_event_id", new TableInfo.Column("google_cal_event_id", "TEXT", false, 0));
        _columnsNewTask.put("sync_pending", new TableInfo.Column("sync_pending", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewTask = new TableInfo("new_task", _columnsNewTask, _foreignKeysNewTask, _indicesNewTask);
        final TableInfo _existingNewTask = TableInfo.read(_db, "new_task");
        if (! _infoNewTask.equals(_existingNewTask)) {
          throw new IllegalStateException("Migration didn't properly handle new_task(com.obdetia.android.task.database.NewTaskEntity).\n"
                  + " Expected:\n" + _infoNewTask + "\n"
                  + " Found:\n" + _existingNewTask);
        }
        // appt_contact: 8 columns, with the two camel-case flag names expected exactly as created.
        final HashMap<String, TableInfo.Column> _columnsApptContact = new HashMap<String, TableInfo.Column>(8);
        _columnsApptContact.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsApptContact.put("contact_local_id", new TableInfo.Column("contact_local_id", "INTEGER", false, 0));
        _columnsApptContact.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", false, 0));
        _columnsApptContact.put("appt_local_id", new TableInfo.Column("appt_local_id", "INTEGER", false, 0));
        _columnsApptContact.put("appt_id", new TableInfo.Column("appt_id", "INTEGER", false, 0));
        _columnsApptContact.put("isAddedOrRemoved", new TableInfo.Column("isAddedOrRemoved", "TEXT", false, 0));
        _columnsApptContact.put("isAlreadyAdded", new TableInfo.Column("isAlreadyAdded", "INTEGER", false, 0));
        _columnsApptContact.put("seen_time", new TableInfo.Column("seen_time", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApptContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApptContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApptContact = new TableInfo("appt_contact", _columnsApptContact, _foreignKeysApptContact, _indicesApptContact);
        final TableInfo _existingApptContact = TableInfo.read(_db, "appt_contact");
        if (! _infoApptContact.equals(_existingApptContact)) {
          throw new IllegalStateException("Migration didn't properly handle appt_contact(com.obdetia.android.appointment.database.ApptContactEntity).\n"
                  + " Expected:\n" + _infoApptContact + "\n"
                  + " Found:\n" + _existingApptContact);
        }
        // advocates: 3 columns, and its check is the last one, so it only runs when all fifteen
        // earlier tables matched.
        final HashMap<String, TableInfo.Column> _columnsAdvocates = new HashMap<String, TableInfo.Column>(3);
        _columnsAdvocates.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsAdvocates.put("advocate_id", new TableInfo.Column("advocate_id", "INTEGER", false, 0));
        _columnsAdvocates.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvocates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvocates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvocates = new TableInfo("advocates", _columnsAdvocates, _foreignKeysAdvocates, _indicesAdvocates);
        final TableInfo _existingAdvocates = TableInfo.read(_db, "advocates");
        if (! _infoAdvocates.equals(_existingAdvocates)) {
          throw new IllegalStateException("Migration didn't properly handle advocates(com.obdetia.android.cases.database.Entity.AdvocatesEntity).\n"
                  + " Expected:\n" + _infoAdvocates + "\n"
                  + " Found:\n" + _existingAdvocates);
        }
      }
    }, "9561dec54fcdeed036587a7820893de3", "6d308f4cfbfb28b0690613237f6bdf43");
    // The helper configuration takes the context and the file name from the Room configuration and
    // attaches the callback, so the schema logic above runs through whichever helper the factory
    // builds.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory picks the concrete helper; this method returns it without opening the
    // file, so the callback first runs when a connection is requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names the sixteen data tables whose changes the tracker reports to observers; a table left out
  // here would change without notifying anyone.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "contacts","private_cases","appointments","public_case","myteam","tasks","temp_tasks","notification_entity","hearings","notes","support_acts","facts","attachments","new_task","appt_contact","advocates");
  }

  // Deletes every row from the sixteen data tables while keeping their structure and
  // room_master_table.
  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database allows main-thread queries, since the deletes,
    // checkpoint and VACUUM below are blocking disk work.
    super.assertNotMainThread();
    // Getting the writable connection opens the database first if needed, which runs the open
    // callback above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction: if any statement throws, setTransactionSuccessful is
      // never reached and none of the deletes is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `contacts`");
      _db.execSQL("DELETE FROM `private_cases`");
      _db.execSQL("DELETE FROM `appointments`");
      _db.execSQL("DELETE FROM `public_case`");
      _db.execSQL("DELETE FROM `myteam`");
      _db.execSQL("DELETE FROM `tasks`");
      _db.execSQL("DELETE FROM `temp_tasks`");
      _db.execSQL("DELETE FROM `notification_entity`");
      _db.execSQL("DELETE FROM `hearings`");
      _db.execSQL("DELETE FROM `notes`");
      _db.execSQL("DELETE FROM `support_acts`");
      _db.execSQL("DELETE FROM `facts`");
      _db.execSQL("DELETE FROM `attachments`");
      _db.execSQL("DELETE FROM `new_task`");
      _db.execSQL("DELETE FROM `appt_contact`");
      _db.execSQL("DELETE FROM `advocates`");
      // Marks the transaction for commit only after all sixteen deletes succeeded.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed even when a delete throws; it
      // commits only if the line above was reached.
      super.endTransaction();
      // A FULL write-ahead log checkpoint copies pending log pages into the main file; the
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while the connection is still
      // in one, as when clearAllTables was called within an outer transaction.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so the space freed by the deletes is given back.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the first null test avoids locking once the DAO exists, and the
  // second, inside synchronized(this), keeps two threads that both saw null from building two
  // instances.
  @Override
  public ContactDao contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      // Locks on the database object itself, so every DAO accessor shares this one lock.
      synchronized(this) {
        if(_contactDao == null) {
          // The DAO receives this database instance when it is built.
          _contactDao = new ContactDao_Impl(this);
        }
        // Returning inside the lock yields either the instance just built or the one another
        // thread built first.
        return _contactDao;
      }
    }
  }

  // Same locked lazy creation as contactDao; every caller shares the single PrivateCaseDao_Impl.
  @Override
  public PrivateCaseDao privateCaseDao() {
    if (_privateCaseDao != null) {
      return _privateCaseDao;
    } else {
      synchronized(this) {
        if(_privateCaseDao == null) {
          _privateCaseDao = new PrivateCaseDao_Impl(this);
        }
        return _privateCaseDao;
      }
    }
  }

  // Same pattern, caching one PublicCaseDao_Impl for all callers.
  @Override
  public PublicCaseDao publicCaseDao() {
    if (_publicCaseDao != null) {
      return _publicCaseDao;
    } else {
      synchronized(this) {
        if(_publicCaseDao == null) {
          _publicCaseDao = new PublicCaseDao_Impl(this);
        }
        return _publicCaseDao;
      }
    }
  }

  // Same pattern for the appointment DAO; its first call builds AppointmentDao_Impl with this
  // database.
  @Override
  public AppointmentDao appointmentDao() {
    if (_appointmentDao != null) {
      return _appointmentDao;
    } else {
      synchronized(this) {
        if(_appointmentDao == null) {
          _appointmentDao = new AppointmentDao_Impl(this);
        }
        return _appointmentDao;
      }
    }
  }

  // Same pattern for the team DAO.
  @Override
  public TeamDao teamDao() {
    if (_teamDao != null) {
      return _teamDao;
    } else {
      synchronized(this) {
        if(_teamDao == null) {
          _teamDao = new TeamDao_Impl(this);
        }
        return _teamDao;
      }
    }
  }

  // Same pattern for the task DAO, which is separate from the temp task and new task DAOs below.
  @Override
  public TaskDao taskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  // Same pattern for the temp task DAO.
  @Override
  public TempTaskDao tempTaskDao() {
    if (_tempTaskDao != null) {
      return _tempTaskDao;
    } else {
      synchronized(this) {
        if(_tempTaskDao == null) {
          _tempTaskDao = new TempTaskDao_Impl(this);
        }
        return _tempTaskDao;
      }
    }
  }

  // Same pattern for the notification DAO.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // Same pattern for the hearing DAO.
  @Override
  public HearingDao hearingDao() {
    if (_hearingDao != null) {
      return _hearingDao;
    } else {
      synchronized(this) {
        if(_hearingDao == null) {
          _hearingDao = new HearingDao_Impl(this);
        }
        return _hearingDao;
      }
    }
  }

  // Same pattern for the notes DAO.
  @Override
  public NotesDao notesDao() {
    if (_notesDao != null) {
      return _notesDao;
    } else {
      synchronized(this) {
        if(_notesDao == null) {
          _notesDao = new NotesDao_Impl(this);
        }
        return _notesDao;
      }
    }
  }

  // Same pattern for the support act DAO.
  @Override
  public SupportActDao supportActDao() {
    if (_supportActDao != null) {
      return _supportActDao;
    } else {
      synchronized(this) {
        if(_supportActDao == null) {
          _supportActDao = new SupportActDao_Impl(this);
        }
        return _supportActDao;
      }
    }
  }

  // Same pattern for EvidenceDao; its instance is built with this database like the others.
  @Override
  public EvidenceDao evidenceDao() {
    if (_evidenceDao != null) {
      return _evidenceDao;
    } else {
      synchronized(this) {
        if(_evidenceDao == null) {
          _evidenceDao = new EvidenceDao_Impl(this);
        }
        return _evidenceDao;
      }
    }
  }

  // Same pattern for CourtOderDao.
  @Override
  public CourtOderDao courtOderDao() {
    if (_courtOderDao != null) {
      return _courtOderDao;
    } else {
      synchronized(this) {
        if(_courtOderDao == null) {
          _courtOderDao = new CourtOderDao_Impl(this);
        }
        return _courtOderDao;
      }
    }
  }

  // Same pattern for the fact DAO.
  @Override
  public FactDao factDao() {
    if (_factDao != null) {
      return _factDao;
    } else {
      synchronized(this) {
        if(_factDao == null) {
          _factDao = new FactDao_Impl(this);
        }
        return _factDao;
      }
    }
  }

  // Same pattern for WitnessDao.
  @Override
  public WitnessDao witnessDao() {
    if (_witnessDao != null) {
      return _witnessDao;
    } else {
      synchronized(this) {
        if(_witnessDao == null) {
          _witnessDao = new WitnessDao_Impl(this);
        }
        return _witnessDao;
      }
    }
  }

  // Same pattern for the attachment DAO.
  @Override
  public AttachmentDao attachmentDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    } else {
      synchronized(this) {
        if(_attachmentDao == null) {
          _attachmentDao = new AttachmentDao_Impl(this);
        }
        return _attachmentDao;
      }
    }
  }

  // Same pattern for the new task DAO.
  @Override
  public NewTaskDao newTaskDao() {
    if (_newTaskDao != null) {
      return _newTaskDao;
    } else {
      synchronized(this) {
        if(_newTaskDao == null) {
          _newTaskDao = new NewTaskDao_Impl(this);
        }
        return _newTaskDao;
      }
    }
  }

  // Same pattern for the appointment contact DAO.
  @Override
  public ApptContactDao apptContactDao() {
    if (_apptContactDao != null) {
      return _apptContactDao;
    } else {
      synchronized(this) {
        if(_apptContactDao == null) {
          _apptContactDao = new ApptContactDao_Impl(this);
        }
        return _apptContactDao;
      }
    }
  }

  // Same pattern for the advocate DAO, the last of the nineteen accessors.
  @Override
  public AdvocateDao advocateDao() {
    if (_advocateDao != null) {
      return _advocateDao;
    } else {
      synchronized(this) {
        if(_advocateDao == null) {
          _advocateDao = new AdvocateDao_Impl(this);
        }
        return _advocateDao;
      }
    }
  }
}
