/*
 * Maps CHARTENTRY objects to and from the CHARTENTRY SQLite table through greenDAO's AbstractDao,
 * keyed by the long column ENTRYID. The Properties ordinals, the createTable column order, the
 * bind indexes (ordinal plus one) and the cursor offsets all follow the same seven-column order,
 * so any column change must touch each of them. Unlike CHAPTERDao, it has no joined query and
 * keeps no session. Rows are read and written only through the flat column mapping below.
 */
package com.valrovex.miraispanish.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
* DAO for table "CHARTENTRY".
*/

public class CHARTENTRYDao extends AbstractDao<CHARTENTRY, Long> {

    public static final String TABLENAME = "CHARTENTRY";

    /**
     * Properties of entity CHARTENTRY.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * ENTRYID is the only primary-key property and the only primitive type, so it never holds
         * null.
         */
        public final static Property ENTRYID = new Property(0, long.class, "ENTRYID", true, "ENTRYID");
        public final static Property ENTRYNUM = new Property(1, Integer.class, "ENTRYNUM", false, "ENTRYNUM");
        public final static Property ROW = new Property(2, Integer.class, "ROW", false, "ROW");
        public final static Property SECTION = new Property(3, Integer.class, "SECTION", false, "SECTION");
        public final static Property TEXT1 = new Property(4, String.class, "TEXT1", false, "TEXT1");
        public final static Property TEXT2 = new Property(5, String.class, "TEXT2", false, "TEXT2");
        public final static Property TEXT3 = new Property(6, String.class, "TEXT3", false, "TEXT3");
    }


    public CHARTENTRYDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes to the base class but is not kept, since no method here uses it.
     */
    public CHARTENTRYDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ENTRYID is INTEGER PRIMARY KEY and so serves as the SQLite row id, which
        // updateKeyAfterInsert relies on. The other six columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHARTENTRY\" (" + //
                "\"ENTRYID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: ENTRYID
                "\"ENTRYNUM\" INTEGER," + // 1: ENTRYNUM
                "\"ROW\" INTEGER," + // 2: ROW
                "\"SECTION\" INTEGER," + // 3: SECTION
                "\"TEXT1\" TEXT," + // 4: TEXT1
                "\"TEXT2\" TEXT," + // 5: TEXT2
                "\"TEXT3\" TEXT);"); // 6: TEXT3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHARTENTRY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement with parameter index equal to ordinal plus one; for example
     * TEXT1, ordinal 4, goes to parameter 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CHARTENTRY entity) {
        // Null fields are skipped below, so clearing first stops a reused statement from keeping
        // an earlier entity's value for a column that is now null.
        stmt.clearBindings();
        // ENTRYID is a primitive and is always bound, even when it is 0.
        stmt.bindLong(1, entity.getENTRYID());
 
        Integer ENTRYNUM = entity.getENTRYNUM();
        // A null field leaves its parameter unbound, and SQLite stores it as NULL.
        if (ENTRYNUM != null) {
            stmt.bindLong(2, ENTRYNUM);
        }
 
        Integer ROW = entity.getROW();
        if (ROW != null) {
            stmt.bindLong(3, ROW);
        }
 
        Integer SECTION = entity.getSECTION();
        if (SECTION != null) {
            stmt.bindLong(4, SECTION);
        }
 
        String TEXT1 = entity.getTEXT1();
        if (TEXT1 != null) {
            stmt.bindString(5, TEXT1);
        }
 
        String TEXT2 = entity.getTEXT2();
        if (TEXT2 != null) {
            stmt.bindString(6, TEXT2);
        }
 
        String TEXT3 = entity.getTEXT3();
        if (TEXT3 != null) {
            stmt.bindString(7, TEXT3);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the platform SQLiteStatement; both
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CHARTENTRY entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getENTRYID());
 
        Integer ENTRYNUM = entity.getENTRYNUM();
        if (ENTRYNUM != null) {
            stmt.bindLong(2, ENTRYNUM);
        }
 
        Integer ROW = entity.getROW();
        if (ROW != null) {
            stmt.bindLong(3, ROW);
        }
 
        Integer SECTION = entity.getSECTION();
        if (SECTION != null) {
            stmt.bindLong(4, SECTION);
        }
 
        String TEXT1 = entity.getTEXT1();
        if (TEXT1 != null) {
            stmt.bindString(5, TEXT1);
        }
 
        String TEXT2 = entity.getTEXT2();
        if (TEXT2 != null) {
            stmt.bindString(6, TEXT2);
        }
 
        String TEXT3 = entity.getTEXT3();
        if (TEXT3 != null) {
            stmt.bindString(7, TEXT3);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column after offset, read without a null check because the column
        // is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CHARTENTRY readEntity(Cursor cursor, int offset) {
        // Builds a new entity from seven columns starting at offset. Nullable columns are checked
        // with isNull first, since getInt returns a primitive and cannot report NULL.
        CHARTENTRY entity = new CHARTENTRY( //
            cursor.getLong(offset + 0), // ENTRYID
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // ENTRYNUM
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ROW
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // SECTION
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // TEXT1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // TEXT2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // TEXT3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CHARTENTRY entity, int offset) {
        // Overwrites every field of an existing object, resetting NULL columns to null, so the
        // object can be refreshed in place.
        entity.setENTRYID(cursor.getLong(offset + 0));
        entity.setENTRYNUM(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setROW(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSECTION(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTEXT1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTEXT2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTEXT3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CHARTENTRY entity, long rowId) {
        // As ENTRYID is the INTEGER PRIMARY KEY, the insert's row id is the entry id. It is
        // written back to the entity and returned.
        entity.setENTRYID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CHARTENTRY entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getENTRYID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CHARTENTRY entity) {
        // Throws on every call; the primitive long key has no null state to test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, so the base class treats CHARTENTRY objects as updatable.
        return true;
    }
    
}
