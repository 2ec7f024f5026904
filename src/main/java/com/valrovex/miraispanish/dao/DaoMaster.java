/*
 * Sets up a greenDAO schema at version 1 over eight entity DAO classes, builds or removes their
 * tables, and opens sessions on the database. The constructor registers each DAO class, and
 * newSession then hands the resulting config map to a DaoSession, so a master must exist before
 * any session. An OpenHelper subclass opens the file: onCreate builds every table, while
 * DevOpenHelper answers any version change by dropping all tables and rebuilding them empty.
 */
package com.valrovex.miraispanish.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Shared by the master and both open helpers; raising it makes the helper run onUpgrade on
     * existing databases, which under DevOpenHelper erases all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes creation fail, so callers pass
        // false only for an empty database.
        BADGEDao.createTable(db, ifNotExists);
        CHAPTERDao.createTable(db, ifNotExists);
        CHARTENTRYDao.createTable(db, ifNotExists);
        LESSONDao.createTable(db, ifNotExists);
        QUIZQUESTIONDao.createTable(db, ifNotExists);
        SUMMARYLINEDao.createTable(db, ifNotExists);
        TUTORLINEDao.createTable(db, ifNotExists);
        VOCABWORDDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // onUpgrade passes true so a table that is absent does not stop the remaining drops.
        BADGEDao.dropTable(db, ifExists);
        CHAPTERDao.dropTable(db, ifExists);
        CHARTENTRYDao.dropTable(db, ifExists);
        LESSONDao.dropTable(db, ifExists);
        QUIZQUESTIONDao.dropTable(db, ifExists);
        SUMMARYLINEDao.dropTable(db, ifExists);
        TUTORLINEDao.dropTable(db, ifExists);
        VOCABWORDDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database runs onCreate or onUpgrade first, so the tables match
        // SCHEMA_VERSION before any session uses them.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Wraps the Android database in greenDAO's StandardDatabase adapter and then registers DAOs
     * through the other constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration puts a DaoConfig into daoConfigMap; DaoSession looks up all eight by
        // class, so an unregistered class would fail there.
        registerDaoClass(BADGEDao.class);
        registerDaoClass(CHAPTERDao.class);
        registerDaoClass(CHARTENTRYDao.class);
        registerDaoClass(LESSONDao.class);
        registerDaoClass(QUIZQUESTIONDao.class);
        registerDaoClass(SUMMARYLINEDao.class);
        registerDaoClass(TUTORLINEDao.class);
        registerDaoClass(VOCABWORDDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches loaded entities per key, so repeated loads within one session
        // return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is correct here because onCreate runs only on a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops before recreating, since onCreate passes false and would fail on existing
            // tables; oldVersion is only logged, so every row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
