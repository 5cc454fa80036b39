/*
 * Implements the app's Room database by building the SQLite open helper, whose delegate creates
 * seven tables, checks an existing file's schema against the expected layout, and runs registered
 * callbacks on create, open and destructive migration. All the tables except radios point at a
 * parent through a cascading foreign key: five hang off radios and email_fields hangs off
 * message_configs. When a connection opens, foreign-key enforcement is switched on and the
 * invalidation tracker starts on that connection, so observers of the seven tables learn of
 * writes. Each DAO getter builds its implementation once, caches it in a volatile field and reuses
 * it. clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.garbeno.domain.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The suppressions cover the raw generic collections built below and the deprecated Room helper
 * APIs this class calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each cached DAO field stays null until its getter first runs. After that it holds one instance
  // bound to this database for its lifetime. The field is volatile so that a thread reading it
  // outside the lock sees a fully built DAO.
  private volatile RadioDao _radioDao;

  private volatile AppViewDao _appViewDao;

  private volatile RadioContactDao _radioContactDao;

  private volatile StreamingLinkDao _streamingLinkDao;

  private volatile MessageConfigDao _messageConfigDao;

  private volatile MoreItemDao _moreItemDao;

  private volatile EmailFieldDao _emailFieldDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the delegate is the schema version. The two hash strings after the delegate
    // are what RoomOpenHelper compares against the identity stored in the file to decide whether
    // the file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every create statement uses IF NOT EXISTS, so running it against a file that already has
        // some of the tables does not fail. radios is created first because every other table
        // except email_fields references it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `radios` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `lang` TEXT NOT NULL, `firstColor` TEXT NOT NULL, `secondColor` TEXT NOT NULL, `iframe` TEXT, `info` TEXT, `footer` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `icon_url` TEXT, `wallpaper_url` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `radio_contacts` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` TEXT, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_radio_contacts_radio_id` ON `radio_contacts` (`radio_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `streaming_links` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `stream_type` TEXT NOT NULL, `format` TEXT, `default` INTEGER NOT NULL, `description` TEXT NOT NULL, `radio_id` INTEGER NOT NULL, `imageString` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_streaming_links_radio_id` ON `streaming_links` (`radio_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_configs` (`id` INTEGER NOT NULL, `to` TEXT NOT NULL, `header` TEXT, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_configs_radio_id` ON `message_configs` (`radio_id`)");
        // email_fields depends on message_configs rather than radios, so deleting a radio cascades
        // two levels: first to its message configs, then to their email fields.
        db.execSQL("CREATE TABLE IF NOT EXISTS `email_fields` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `mandatory` INTEGER NOT NULL, `min_length` INTEGER NOT NULL, `single_line` INTEGER NOT NULL, `order` INTEGER NOT NULL, `param_name` TEXT NOT NULL, `config_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`config_id`) REFERENCES `message_configs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_email_fields_config_id` ON `email_fields` (`config_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `more_items` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `dest_type` TEXT NOT NULL, `dest_url` TEXT, `order` INTEGER NOT NULL, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_more_items_radio_id` ON `more_items` (`radio_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_views` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `dest_type` TEXT NOT NULL, `dest_url` TEXT, `order` INTEGER NOT NULL, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_views_radio_id` ON `app_views` (`radio_id`)");
        // room_master_table holds one row with the identity hash. Room reads that row on later
        // opens to see whether the schema has changed.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed row id keeps the table at a single row even if this
        // statement runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dbe513a52538d79c26dec7bde4603f92')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Tables are dropped whether or not they exist, which lets this method run on a partially
        // built file. After the drops, callers normally rebuild the schema through
        // createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `radios`");
        db.execSQL("DROP TABLE IF EXISTS `radio_contacts`");
        db.execSQL("DROP TABLE IF EXISTS `streaming_links`");
        db.execSQL("DROP TABLE IF EXISTS `message_configs`");
        db.execSQL("DROP TABLE IF EXISTS `email_fields`");
        db.execSQL("DROP TABLE IF EXISTS `more_items`");
        db.execSQL("DROP TABLE IF EXISTS `app_views`");
        // Listeners hear about the destructive migration only after every table is gone, so a
        // callback sees the emptied database. mCallbacks may be null when none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once, when the database file is first created. It only forwards the event to
      // registered callbacks, because table creation happens separately in createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The open connection is stored first so that the invalidation tracker and any callback
        // that reaches back into the database can use it.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker needs the connection opened in this same step to set up its change-tracking
        // table and triggers. This must happen before any callback or query that relies on
        // observed changes.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // FTS sync triggers are dropped before a migration so they do not interfere with schema
        // changes. The schema has no FTS tables, so this finds nothing to remove here.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work is needed after a migration because the tracker and triggers are rebuilt the next
      // time the database opens.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each block below builds the expected TableInfo for one table and compares it with what
        // TableInfo.read finds in the file. The first table that differs ends the check with a
        // failure message showing both layouts.
        final HashMap<String, TableInfo.Column> _columnsRadios = new HashMap<String, TableInfo.Column>(12);
        // In each Column the boolean is NOT NULL and the number is the column's position in the
        // primary key: 1 for id and 0 for every other column. The null is the default value, since
        // none is declared.
        _columnsRadios.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("firstColor", new TableInfo.Column("firstColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("secondColor", new TableInfo.Column("secondColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("iframe", new TableInfo.Column("iframe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("footer", new TableInfo.Column("footer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("wallpaper_url", new TableInfo.Column("wallpaper_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // radios has no foreign keys and no indices. Empty sets are still passed because equality
        // compares those sets too, so an unexpected index or key in the file would fail
        // validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadios = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRadios = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRadios = new TableInfo("radios", _columnsRadios, _foreignKeysRadios, _indicesRadios);
        // TableInfo.read pulls the table's columns, foreign keys and indices from the file so they
        // can be compared with the expected layout.
        final TableInfo _existingRadios = TableInfo.read(db, "radios");
        // For example, if the file's radios table lacked wallpaper_url, the maps would differ. The
        // method would then return false with a message starting "radios(app.radio.Radio)."
        // followed by the expected and found layouts, and the tables after radios would not be
        // checked.
        if (!_infoRadios.equals(_existingRadios)) {
          return new RoomOpenHelper.ValidationResult(false, "radios(app.radio.Radio).\n"
                  + " Expected:\n" + _infoRadios + "\n"
                  + " Found:\n" + _existingRadios);
        }
        final HashMap<String, TableInfo.Column> _columnsRadioContacts = new HashMap<String, TableInfo.Column>(4);
        _columnsRadioContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioContacts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioContacts.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioContacts.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadioContacts = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, and then the local and referenced column lists. These must match the CREATE
        // TABLE clause exactly or validation fails.
        _foreignKeysRadioContacts.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION",Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRadioContacts = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique, and "ASC" is the sort order for its single column.
        // Name, columns and order must all match the index created in createAllTables.
        _indicesRadioContacts.add(new TableInfo.Index("index_radio_contacts_radio_id", false, Arrays.asList("radio_id"), Arrays.asList("ASC")));
        final TableInfo _infoRadioContacts = new TableInfo("radio_contacts", _columnsRadioContacts, _foreignKeysRadioContacts, _indicesRadioContacts);
        final TableInfo _existingRadioContacts = TableInfo.read(db, "radio_contacts");
        if (!_infoRadioContacts.equals(_existingRadioContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "radio_contacts(app.radio.RadioContact).\n"
                  + " Expected:\n" + _infoRadioContacts + "\n"
                  + " Found:\n" + _existingRadioContacts);
        }
        final HashMap<String, TableInfo.Column> _columnsStreamingLinks = new HashMap<String, TableInfo.Column>(8);
        _columnsStreamingLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamingLinks.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamingLinks.put("stream_type", new TableInfo.Column("stream_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamingLinks.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamingLinks.put("default", new TableInfo.Column("default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamingLinks.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamingLinks.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamingLinks.put("imageString", new TableInfo.Column("imageString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamingLinks = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStreamingLinks.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION",Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStreamingLinks = new HashSet<TableInfo.Index>(1);
        _indicesStreamingLinks.add(new TableInfo.Index("index_streaming_links_radio_id", false, Arrays.asList("radio_id"), Arrays.asList("ASC")));
        final TableInfo _infoStreamingLinks = new TableInfo("streaming_links", _columnsStreamingLinks, _foreignKeysStreamingLinks, _indicesStreamingLinks);
        final TableInfo _existingStreamingLinks = TableInfo.read(db, "streaming_links");
        if (!_infoStreamingLinks.equals(_existingStreamingLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "streaming_links(app.radio.StreamingLink).\n"
                  + " Expected:\n" + _infoStreamingLinks + "\n"
                  + " Found:\n" + _existingStreamingLinks);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageConfigs = new HashMap<String, TableInfo.Column>(4);
        _columnsMessageConfigs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageConfigs.put("to", new TableInfo.Column("to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageConfigs.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageConfigs.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageConfigs = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMessageConfigs.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION",Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessageConfigs = new HashSet<TableInfo.Index>(1);
        _indicesMessageConfigs.add(new TableInfo.Index("index_message_configs_radio_id", false, Arrays.asList("radio_id"), Arrays.asList("ASC")));
        final TableInfo _infoMessageConfigs = new TableInfo("message_configs", _columnsMessageConfigs, _foreignKeysMessageConfigs, _indicesMessageConfigs);
        final TableInfo _existingMessageConfigs = TableInfo.read(db, "message_configs");
        if (!_infoMessageConfigs.equals(_existingMessageConfigs)) {
          return new RoomOpenHelper.ValidationResult(false, "message_configs(app.radio.MessageConfig).\n"
                  + " Expected:\n" + _infoMessageConfigs + "\n"
                  + " Found:\n" + _existingMessageConfigs);
        }
        final HashMap<String, TableInfo.Column> _columnsEmailFields = new HashMap<String, TableInfo.Column>(9);
        _columnsEmailFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("mandatory", new TableInfo.Column("mandatory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("min_length", new TableInfo.Column("min_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("single_line", new TableInfo.Column("single_line", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("param_name", new TableInfo.Column("param_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("config_id", new TableInfo.Column("config_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmailFields = new HashSet<TableInfo.ForeignKey>(1);
        // This is the only foreign key that targets message_configs instead of radios, which
        // matches the create statement for email_fields.
        _foreignKeysEmailFields.add(new TableInfo.ForeignKey("message_configs", "CASCADE", "NO ACTION",Arrays.asList("config_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEmailFields = new HashSet<TableInfo.Index>(1);
        _indicesEmailFields.add(new TableInfo.Index("index_email_fields_config_id", false, Arrays.asList("config_id"), Arrays.asList("ASC")));
        final TableInfo _infoEmailFields = new TableInfo("email_fields", _columnsEmailFields, _foreignKeysEmailFields, _indicesEmailFields);
        final TableInfo _existingEmailFields = TableInfo.read(db, "email_fields");
        if (!_infoEmailFields.equals(_existingEmailFields)) {
          return new RoomOpenHelper.ValidationResult(false, "email_fields(app.radio.EmailField).\n"
                  + " Expected:\n" + _infoEmailFields + "\n"
                  + " Found:\n" + _existingEmailFields);
        }
        final HashMap<String, TableInfo.Column> _columnsMoreItems = new HashMap<String, TableInfo.Column>(7);
        _columnsMoreItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoreItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoreItems.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoreItems.put("dest_type", new TableInfo.Column("dest_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoreItems.put("dest_url", new TableInfo.Column("dest_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoreItems.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoreItems.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoreItems = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMoreItems.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION",Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMoreItems = new HashSet<TableInfo.Index>(1);
        _indicesMoreItems.add(new TableInfo.Index("index_more_items_radio_id", false, Arrays.asList("radio_id"), Arrays.asList("ASC")));
        final TableInfo _infoMoreItems = new TableInfo("more_items", _columnsMoreItems, _foreignKeysMoreItems, _indicesMoreItems);
        final TableInfo _existingMoreItems = TableInfo.read(db, "more_items");
        if (!_infoMoreItems.equals(_existingMoreItems)) {
          return new RoomOpenHelper.ValidationResult(false, "more_items(app.radio.MoreItem).\n"
                  + " Expected:\n" + _infoMoreItems + "\n"
                  + " Found:\n" + _existingMoreItems);
        }
        final HashMap<String, TableInfo.Column> _columnsAppViews = new HashMap<String, TableInfo.Column>(6);
        _columnsAppViews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppViews.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppViews.put("dest_type", new TableInfo.Column("dest_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppViews.put("dest_url", new TableInfo.Column("dest_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppViews.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppViews.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppViews = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAppViews.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION",Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAppViews = new HashSet<TableInfo.Index>(1);
        _indicesAppViews.add(new TableInfo.Index("index_app_views_radio_id", false, Arrays.asList("radio_id"), Arrays.asList("ASC")));
        final TableInfo _infoAppViews = new TableInfo("app_views", _columnsAppViews, _foreignKeysAppViews, _indicesAppViews);
        final TableInfo _existingAppViews = TableInfo.read(db, "app_views");
        if (!_infoAppViews.equals(_existingAppViews)) {
          return new RoomOpenHelper.ValidationResult(false, "app_views(app.radio.AppView).\n"
                  + " Expected:\n" + _infoAppViews + "\n"
                  + " Found:\n" + _existingAppViews);
        }
        // The success result is reached only after all seven tables have matched. The null means
        // there is no message to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dbe513a52538d79c26dec7bde4603f92", "6a9b61dbdc973c48409627b88264eb67");
    // The helper is configured with the name and context from Room's configuration, and the
    // RoomOpenHelper above serves as its callback. Creating, opening, migrating and validating the
    // schema all run through that callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The actual SQLite helper comes from whichever factory the configuration supplies, so this
    // class never chooses the underlying SQLite implementation itself.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views that would map
    // to underlying tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches these seven table names. A write to any of them notifies observers
    // registered for that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "radios","radio_contacts","streaming_links","message_configs","email_fields","more_items","app_views");
  }

  @Override
  public void clearAllTables() {
    // Deleting from every table and vacuuming blocks the caller, so this call throws if it is made
    // on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the database class rather than the raw connection, so
      // Room's own transaction bookkeeping stays consistent.
      super.beginTransaction();
      // Deferring foreign-key checks until commit lets the parent tables be emptied before their
      // children without a constraint error partway through. By commit time every table is empty,
      // so the checks pass.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting radios first triggers cascades into the child tables while foreign keys are on.
      // The explicit deletes that follow then clear whatever remains, including any row whose
      // parent was already gone.
      _db.execSQL("DELETE FROM `radios`");
      _db.execSQL("DELETE FROM `radio_contacts`");
      _db.execSQL("DELETE FROM `streaming_links`");
      _db.execSQL("DELETE FROM `message_configs`");
      _db.execSQL("DELETE FROM `email_fields`");
      _db.execSQL("DELETE FROM `more_items`");
      _db.execSQL("DELETE FROM `app_views`");
      // If any delete throws, this line is skipped. endTransaction in the finally block then rolls
      // back every delete together.
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally makes it close even on failure. The checkpoint and
      // vacuum below also run in that case.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages back into the main file, so the following
      // VACUUM can reclaim space from the freed pages. The cursor is closed immediately because
      // only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface is mapped to the converter classes its implementation declares, which
    // Room uses to match the converters it has been given. One entry is added per DAO.
    _typeConvertersMap.put(RadioDao.class, RadioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppViewDao.class, AppViewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RadioContactDao.class, RadioContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StreamingLinkDao.class, StreamingLinkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageConfigDao.class, MessageConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MoreItemDao.class, MoreItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EmailFieldDao.class, EmailFieldDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set is returned because no automatic migration here needs a custom spec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are defined, so upgrades between schema versions depend on whatever
    // migrations are supplied through the builder configuration.
    return Arrays.asList();
  }

  @Override
  public RadioDao getRadioDao() {
    // The fast path reads the volatile field without taking the lock, so once the DAO exists later
    // calls never block.
    if (_radioDao != null) {
      return _radioDao;
    } else {
      // The lock is on this database object and is shared by all seven DAO getters. Two threads
      // building different DAOs at the same time therefore wait on each other.
      synchronized(this) {
        // The second null check inside the lock stops a thread that lost the race from building a
        // second DAO after another thread has already stored one.
        if(_radioDao == null) {
          _radioDao = new RadioDao_Impl(this);
        }
        return _radioDao;
      }
    }
  }

  @Override
  public AppViewDao getAppViewDao() {
    if (_appViewDao != null) {
      return _appViewDao;
    } else {
      synchronized(this) {
        if(_appViewDao == null) {
          _appViewDao = new AppViewDao_Impl(this);
        }
        return _appViewDao;
      }
    }
  }

  // The method name differs from the DAO type, but it follows the same lazy, locked pattern and
  // caches the instance in _radioContactDao.
  @Override
  public RadioContactDao getContactsDao() {
    if (_radioContactDao != null) {
      return _radioContactDao;
    } else {
      synchronized(this) {
        if(_radioContactDao == null) {
          _radioContactDao = new RadioContactDao_Impl(this);
        }
        return _radioContactDao;
      }
    }
  }

  @Override
  public StreamingLinkDao getStreamingLinkDao() {
    if (_streamingLinkDao != null) {
      return _streamingLinkDao;
    } else {
      synchronized(this) {
        if(_streamingLinkDao == null) {
          _streamingLinkDao = new StreamingLinkDao_Impl(this);
        }
        return _streamingLinkDao;
      }
    }
  }

  @Override
  public MessageConfigDao getMessageConfigDao() {
    if (_messageConfigDao != null) {
      return _messageConfigDao;
    } else {
      synchronized(this) {
        if(_messageConfigDao == null) {
          _messageConfigDao = new MessageConfigDao_Impl(this);
        }
        return _messageConfigDao;
      }
    }
  }

  @Override
  public MoreItemDao getMoreItemDao() {
    if (_moreItemDao != null) {
      return _moreItemDao;
    } else {
      synchronized(this) {
        if(_moreItemDao == null) {
          _moreItemDao = new MoreItemDao_Impl(this);
        }
        return _moreItemDao;
      }
    }
  }

  @Override
  public EmailFieldDao getEmailFieldDao() {
    if (_emailFieldDao != null) {
      return _emailFieldDao;
    } else {
      synchronized(this) {
        if(_emailFieldDao == null) {
          _emailFieldDao = new EmailFieldDao_Impl(this);
        }
        return _emailFieldDao;
      }
    }
  }
}
