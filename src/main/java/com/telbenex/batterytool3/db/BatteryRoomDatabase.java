/*
 * Opens one shared Room database file, battery_database2.db, over five entity tables and hands out
 * a DAO for each. getDatabase builds the instance on the first call and returns that same instance
 * on every later call. When the file is first created, the callback calls deleteAll on the
 * NewBatteryDao through databaseWriteExecutor.
 */
package com.telbenex.batterytool3.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telbenex.batterytool3.dao.ChargeTestDao;
import com.telbenex.batterytool3.dao.NewBatteryDao;
import com.telbenex.batterytool3.dao.QuickTestDao;
import com.telbenex.batterytool3.dao.StandTestDao;
import com.telbenex.batterytool3.dao.StartTestDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Schema version 5. Versions 1 and 3 migrate to 4 and on to 5, so their records are kept; any other
 * version falls back to dropping and recreating the tables.
 */
@Database(entities = {NewBattery.class, StartTest.class, QuickTest.class, StandTest.class, ChargeTest.class}, version = 5, exportSchema = false)
abstract class BatteryRoomDatabase extends RoomDatabase {
    // Each getDatabase call overwrites this, so it holds the latest caller's context, not the one
    // the database was built with.
    static Context mContext;
    abstract NewBatteryDao wordDao();
    abstract StartTestDao startDao();
    abstract QuickTestDao quickDao();
    abstract StandTestDao standDao();
    abstract ChargeTestDao chargeDao();
    // The field is volatile so that a thread seeing a non-null value also sees the fully built
    // database.
    private static volatile BatteryRoomDatabase INSTANCE;
    private static final int NUMBER_OF_THREADS = 6;
    // This is a fixed pool of six threads shared by all users of the class; extra tasks wait in
    // its queue.
    static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(NUMBER_OF_THREADS);

    static BatteryRoomDatabase getDatabase(final Context context) {
        mContext = context;

        // The check runs once without the lock and again inside it, so two threads racing on the
        // first call still build only one database.
        if (INSTANCE == null) {
            synchronized (BatteryRoomDatabase.class) {
                if (INSTANCE == null) {
                    // Only the first call's context is used, and only its application context, so
                    // contexts passed later have no effect on the database.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    BatteryRoomDatabase.class, "battery_database2.db")
                            .addCallback(sRoomDatabaseCallback).fallbackToDestructiveMigration().addMigrations(MIGRATION_1_4).addMigrations(MIGRATION_3_4).addMigrations(MIGRATION_4_5).build();
                }
            }
        }
        return INSTANCE;
    }

    static final Migration MIGRATION_1_4 = new Migration(1, 4) {
        @Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
            // All the statements share one try, so if one throws, those after it are skipped and
            // the migration still returns normally. For example, a failure on the chenei column
            // leaves the stand_test_table columns and batteryvoltage unadded.
            try {
                database.execSQL("ALTER TABLE word_table "
                        + " ADD COLUMN  chenei INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE stand_test_table  ADD COLUMN batterystand Text");
                database.execSQL("ALTER TABLE stand_test_table  ADD COLUMN  batterytips Text");
                database.execSQL("ALTER TABLE stand_test_table  ADD COLUMN  yuliu1 Text");
                database.execSQL("ALTER TABLE stand_test_table  ADD COLUMN yuliu2 Text");
                database.execSQL("ALTER TABLE stand_test_table  ADD COLUMN yuliu3 Text");
                database.execSQL("ALTER TABLE word_table "
                        + " ADD COLUMN  batteryvoltage INTEGER NOT NULL DEFAULT 0");
            } catch (Exception e) {
                // Failures are ignored.
            }
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
            // A version 3 file runs only this ALTER and then MIGRATION_4_5.
            try {
                database.execSQL("ALTER TABLE word_table "
                        + " ADD COLUMN  batteryvoltage INTEGER NOT NULL DEFAULT 0");

            } catch (Exception e) {
                // Failures are ignored.
            }
        }
    };

    // Version 5 keeps the tables of version 4; a result table that a version 4 database lacks is
    // created empty.
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Because of IF NOT EXISTS, an existing table is left as it is. These column lists
            // need to match the StartTest, QuickTest and ChargeTest entities, because Room checks
            // the migrated schema against its entities.
            database.execSQL("CREATE TABLE IF NOT EXISTS `StartTest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batteryid` INTEGER NOT NULL, `testtime` TEXT, `batterymax` TEXT, `batterymin` TEXT, `starttime` TEXT, `startstatus` TEXT, `batteryinterval` TEXT, `batterycount` TEXT, `batteryvalue` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `QuickTest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batteryid` INTEGER NOT NULL, `batterytype` TEXT, `batterystand` TEXT, `batteryvalue` TEXT, `testtime` TEXT, `baifenprogress` TEXT, `batterystatus` TEXT, `zdychtime` TEXT, `zdysoc` TEXT, `dqckdl` TEXT, `battraystl` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `ChargeTest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batteryid` INTEGER NOT NULL, `testtime` TEXT, `result` TEXT, `noLoadVoltage` TEXT, `onLoadVoltage` TEXT, `rippleVoltage` TEXT, `chargeStatus` TEXT)");
        }
    };

    private static Callback sRoomDatabaseCallback = new Callback() {

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            super.onCreate(db);

            // The delete runs on databaseWriteExecutor, not on the thread opening the database,
            // and it reads INSTANCE, which getDatabase assigns once build returns.
            databaseWriteExecutor.execute(() -> {
				NewBatteryDao dao = INSTANCE.wordDao();
				dao.deleteAll();
            });
        }
    };

}
