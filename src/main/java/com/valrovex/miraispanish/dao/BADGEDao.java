/*
 * Maps BADGE entities to and from the BADGE SQLite table for greenDAO: table DDL, statement
 * binding, cursor reading and key handling. The Properties ordinals 0 to 7 match the column order
 * in createTable, the bind positions (ordinal plus one) and the cursor offsets in readEntity, so
 * all four must change together. Deep loading builds one SELECT that LEFT JOINs CHAPTER, so a
 * badge and its chapter come from the same row and are linked through setCHAPTER. The session
 * given to the two-argument constructor is attached to each entity this DAO attaches.
 */
package com.valrovex.miraispanish.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/** 
 * DAO for table "BADGE".
*/
public class BADGEDao extends AbstractDao<BADGE, Long> {

    public static final String TABLENAME = "BADGE";

    /**
     * Properties of entity BADGE.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; only
         * BADGEID is marked as the key.
         */
        public final static Property BADGEID = new Property(0, long.class, "BADGEID", true, "BADGEID");
        public final static Property CHAPTERID = new Property(1, Long.class, "CHAPTERID", false, "CHAPTERID");
        public final static Property BADGENUM = new Property(2, Integer.class, "BADGENUM", false, "BADGENUM");
        public final static Property BADGEPOINTS = new Property(3, Integer.class, "BADGEPOINTS", false, "BADGEPOINTS");
        public final static Property BADGEAWARD = new Property(4, String.class, "BADGEAWARD", false, "BADGEAWARD");
        public final static Property BADGECHALLENGE = new Property(5, String.class, "BADGECHALLENGE", false, "BADGECHALLENGE");
        public final static Property BADGEDESC = new Property(6, String.class, "BADGEDESC", false, "BADGEDESC");
        public final static Property BADGENAME = new Property(7, String.class, "BADGENAME", false, "BADGENAME");
    }

    /**
     * Stays null with the one-argument constructor; getSelectDeep and loadCurrentDeep dereference
     * it, so deep loading needs the two-argument constructor.
     */
    private DaoSession daoSession;

    /**
     * SQL prefix for deep queries, built on first use and then reused.
     */
    private String selectDeep;

    public BADGEDao(DaoConfig config) {
        super(config);
    }
    
    public BADGEDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "BADGE"
        // (.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, which is why updateKeyAfterInsert
        // can copy the insert's row id into BADGEID.
        db.execSQL("CREATE TABLE " + constraint + "\"BADGE\" (" + //
                "\"BADGEID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: BADGEID
                "\"CHAPTERID\" INTEGER," + // 1: CHAPTERID
                "\"BADGENUM\" INTEGER," + // 2: BADGENUM
                "\"BADGEPOINTS\" INTEGER," + // 3: BADGEPOINTS
                "\"BADGEAWARD\" TEXT," + // 4: BADGEAWARD
                "\"BADGECHALLENGE\" TEXT," + // 5: BADGECHALLENGE
                "\"BADGEDESC\" TEXT," + // 6: BADGEDESC
                "\"BADGENAME\" TEXT);"); // 7: BADGENAME
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BADGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BADGE entity) {
        // Cleared first because null fields are skipped below, and a skipped parameter must read
        // as NULL rather than keep a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBADGEID());
 
        Long CHAPTERID = entity.getCHAPTERID();
        if (CHAPTERID != null) {
            stmt.bindLong(2, CHAPTERID);
        }
 
        Integer BADGENUM = entity.getBADGENUM();
        if (BADGENUM != null) {
            // The Integer is widened to long because the statement binds whole numbers only as
            // long.
            stmt.bindLong(3, BADGENUM);
        }
 
        Integer BADGEPOINTS = entity.getBADGEPOINTS();
        if (BADGEPOINTS != null) {
            stmt.bindLong(4, BADGEPOINTS);
        }
 
        String BADGEAWARD = entity.getBADGEAWARD();
        if (BADGEAWARD != null) {
            stmt.bindString(5, BADGEAWARD);
        }
 
        String BADGECHALLENGE = entity.getBADGECHALLENGE();
        if (BADGECHALLENGE != null) {
            stmt.bindString(6, BADGECHALLENGE);
        }
 
        String BADGEDESC = entity.getBADGEDESC();
        if (BADGEDESC != null) {
            stmt.bindString(7, BADGEDESC);
        }
 
        String BADGENAME = entity.getBADGENAME();
        if (BADGENAME != null) {
            stmt.bindString(8, BADGENAME);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BADGE entity) {
        // Same binding as the DatabaseStatement variant, for a platform SQLiteStatement; the two
        // must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBADGEID());
 
        Long CHAPTERID = entity.getCHAPTERID();
        if (CHAPTERID != null) {
            stmt.bindLong(2, CHAPTERID);
        }
 
        Integer BADGENUM = entity.getBADGENUM();
        if (BADGENUM != null) {
            stmt.bindLong(3, BADGENUM);
        }
 
        Integer BADGEPOINTS = entity.getBADGEPOINTS();
        if (BADGEPOINTS != null) {
            stmt.bindLong(4, BADGEPOINTS);
        }
 
        String BADGEAWARD = entity.getBADGEAWARD();
        if (BADGEAWARD != null) {
            stmt.bindString(5, BADGEAWARD);
        }
 
        String BADGECHALLENGE = entity.getBADGECHALLENGE();
        if (BADGECHALLENGE != null) {
            stmt.bindString(6, BADGECHALLENGE);
        }
 
        String BADGEDESC = entity.getBADGEDESC();
        if (BADGEDESC != null) {
            stmt.bindString(7, BADGEDESC);
        }
 
        String BADGENAME = entity.getBADGENAME();
        if (BADGENAME != null) {
            stmt.bindString(8, BADGENAME);
        }
    }

    @Override
    protected final void attachEntity(BADGE entity) {
        super.attachEntity(entity);
        // Gives each attached entity the session its lazy relations and its delete, update and
        // refresh need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the row start later in a joined cursor; the key is its first column.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BADGE readEntity(Cursor cursor, int offset) {
        // The isNull checks keep SQL NULL as Java null rather than reading it as a number or
        // string.
        BADGE entity = new BADGE( //
            cursor.getLong(offset + 0), // BADGEID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // CHAPTERID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // BADGENUM
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // BADGEPOINTS
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // BADGEAWARD
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BADGECHALLENGE
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BADGEDESC
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // BADGENAME
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BADGE entity, int offset) {
        // Refills an existing instance in place instead of creating one, using the same column
        // offsets as the constructor form.
        entity.setBADGEID(cursor.getLong(offset + 0));
        entity.setCHAPTERID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setBADGENUM(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBADGEPOINTS(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setBADGEAWARD(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBADGECHALLENGE(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBADGEDESC(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBADGENAME(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BADGE entity, long rowId) {
        // Example: an insert that returns row id 12 sets BADGEID to 12 and reports 12 as the key.
        entity.setBADGEID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BADGE entity) {
        if(entity != null) {
            return entity.getBADGEID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BADGE entity) {
        // With a primitive long key there is no null to test, so this throws for every entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    protected String getSelectDeep() {
        // Built once; later calls return the cached string.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // BADGE columns come first under alias T, then CHAPTER columns under T0;
            // loadCurrentDeep relies on this order to find where each entity's columns start.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getCHAPTERDao().getAllColumns());
            builder.append(" FROM BADGE T");
            // A LEFT JOIN keeps badges whose CHAPTERID is null or matches no chapter; their
            // CHAPTER columns are NULL.
            builder.append(" LEFT JOIN CHAPTER T0 ON T.\"CHAPTERID\"=T0.\"CHAPTERID\"");
            // Trailing space so that callers can append WHERE or other clauses directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected BADGE loadCurrentDeep(Cursor cursor, boolean lock) {
        BADGE entity = loadCurrent(cursor, 0, lock);
        // Example: BADGE has 8 columns, so the CHAPTER columns start at cursor column 8.
        int offset = getAllColumns().length;

        CHAPTER chapter = loadCurrentOther(daoSession.getCHAPTERDao(), cursor, offset);
        // setCHAPTER also sets CHAPTERID and marks the link resolved, so getCHAPTER need not query
        // again.
        entity.setCHAPTER(chapter);

        return entity;    
    }

    public BADGE loadDeep(Long key) {
        // Deep loading by key works only for a single-column primary key.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the condition T."BADGEID"=?, with the key passed as a string argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row returns null; more than one row throws IllegalStateException.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load does not hold the identity-scope lock; the
            // finally block closes the cursor on every path.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new BADGE objects. */
    public List<BADGE> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<BADGE> list = new ArrayList<BADGE>(count);
        
        // An empty cursor fails moveToFirst, so an empty list returns and the identity scope is
        // never locked.
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole batch and sized for count entities; each row
            // is loaded with lock false because this lock is already held.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks in finally so that a failing row does not leave the identity scope
                // locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Takes ownership of the cursor and closes it even when loading throws.
     */
    protected List<BADGE> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<BADGE> queryDeep(String where, String... selectionArg) {
        // where is appended directly after the prefix, so it must begin with a clause keyword, for
        // example queryDeep("WHERE T.\"BADGENUM\"=?", "3"); columns need the T or T0 alias because
        // both tables have CHAPTERID and BADGEID columns.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
