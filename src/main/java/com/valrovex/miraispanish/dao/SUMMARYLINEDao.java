/*
 * Maps rows of the SUMMARYLINE table to SUMMARYLINE objects and back, on top of greenDAO's
 * AbstractDao. The table is created and dropped here, entity fields are bound to statement
 * parameters in column order, and cursor columns are read back at fixed offsets. Property
 * ordinals, bind positions and cursor offsets must stay in step, so a column change touches all
 * three. The to-one link to LESSON is served two ways: a cached query lists the lines of one
 * lesson id, and the "deep" loads join LESSON so that each line's lesson is read from the same
 * cursor row.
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
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SUMMARYLINE".
*/
public class SUMMARYLINEDao extends AbstractDao<SUMMARYLINE, Long> {

    public static final String TABLENAME = "SUMMARYLINE";

    /**
     * Properties of entity SUMMARYLINE.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in the table: readEntity reads it at offset plus
         * ordinal and bindValues binds it at ordinal plus one. SUMMARYID is a primitive long and
         * the key, so it is never null; the boxed types let the other columns hold SQL NULL.
         */
        public final static Property SUMMARYID = new Property(0, long.class, "SUMMARYID", true, "SUMMARYID");
        public final static Property LESSONID = new Property(1, Long.class, "LESSONID", false, "LESSONID");
        public final static Property SUMMARYNUM = new Property(2, Integer.class, "SUMMARYNUM", false, "SUMMARYNUM");
        public final static Property AUDIO = new Property(3, String.class, "AUDIO", false, "AUDIO");
        public final static Property TEXT1 = new Property(4, String.class, "TEXT1", false, "TEXT1");
        public final static Property TEXT2 = new Property(5, String.class, "TEXT2", false, "TEXT2");
    }

    /**
     * Only the two-argument constructor sets this, and attachEntity and the deep loads need it.
     */
    private DaoSession daoSession;

    /**
     * Built on first use under this DAO's lock, then reused for every lesson id.
     */
    private Query<SUMMARYLINE> lESSON_SUMMARYLINEListQuery;
    /**
     * Cached SELECT ... FROM ... LEFT JOIN prefix, built once by getSelectDeep.
     */
    private String selectDeep;

    public SUMMARYLINEDao(DaoConfig config) {
        super(config);
    }
    
    public SUMMARYLINEDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions used by the Properties ordinals, bindValues and
        // readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"SUMMARYLINE\" (" + //
                "\"SUMMARYID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: SUMMARYID
                "\"LESSONID\" INTEGER," + // 1: LESSONID
                "\"SUMMARYNUM\" INTEGER," + // 2: SUMMARYNUM
                "\"AUDIO\" TEXT," + // 3: AUDIO
                "\"TEXT1\" TEXT," + // 4: TEXT1
                "\"TEXT2\" TEXT);"); // 5: TEXT2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUMMARYLINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SUMMARYLINE entity) {
        // Statements are reused between entities. Clearing first makes a skipped null field bind
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // SQLite parameters are 1-based, so SUMMARYID (ordinal 0) binds at 1 and TEXT2 (ordinal 5)
        // at 6.
        stmt.bindLong(1, entity.getSUMMARYID());
 
        Long LESSONID = entity.getLESSONID();
        if (LESSONID != null) {
            stmt.bindLong(2, LESSONID);
        }
 
        Integer SUMMARYNUM = entity.getSUMMARYNUM();
        if (SUMMARYNUM != null) {
            stmt.bindLong(3, SUMMARYNUM);
        }
 
        String AUDIO = entity.getAUDIO();
        if (AUDIO != null) {
            stmt.bindString(4, AUDIO);
        }
 
        String TEXT1 = entity.getTEXT1();
        if (TEXT1 != null) {
            stmt.bindString(5, TEXT1);
        }
 
        String TEXT2 = entity.getTEXT2();
        if (TEXT2 != null) {
            stmt.bindString(6, TEXT2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SUMMARYLINE entity) {
        // Same binding as the DatabaseStatement variant, for a plain Android SQLiteStatement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSUMMARYID());
 
        Long LESSONID = entity.getLESSONID();
        if (LESSONID != null) {
            stmt.bindLong(2, LESSONID);
        }
 
        Integer SUMMARYNUM = entity.getSUMMARYNUM();
        if (SUMMARYNUM != null) {
            stmt.bindLong(3, SUMMARYNUM);
        }
 
        String AUDIO = entity.getAUDIO();
        if (AUDIO != null) {
            stmt.bindString(4, AUDIO);
        }
 
        String TEXT1 = entity.getTEXT1();
        if (TEXT1 != null) {
            stmt.bindString(5, TEXT1);
        }
 
        String TEXT2 = entity.getTEXT2();
        if (TEXT2 != null) {
            stmt.bindString(6, TEXT2);
        }
    }

    @Override
    protected final void attachEntity(SUMMARYLINE entity) {
        super.attachEntity(entity);
        // Gives the entity the session, which its lazy relation lookups and active operations
        // need.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // SUMMARYID is the first column. The offset lets the same reader work on a row where this
        // table's columns start later, as in a join.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public SUMMARYLINE readEntity(Cursor cursor, int offset) {
        // The isNull checks keep SQL NULL as a Java null instead of reading it as a number or
        // empty value.
        SUMMARYLINE entity = new SUMMARYLINE( //
            cursor.getLong(offset + 0), // SUMMARYID
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // LESSONID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // SUMMARYNUM
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // AUDIO
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // TEXT1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // TEXT2
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SUMMARYLINE entity, int offset) {
        // Fills an existing object in place, for example when refreshing it, with the same offsets
        // and null handling as the constructor path.
        entity.setSUMMARYID(cursor.getLong(offset + 0));
        entity.setLESSONID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSUMMARYNUM(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAUDIO(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTEXT1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTEXT2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SUMMARYLINE entity, long rowId) {
        // SUMMARYID is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the insert's
        // row id is the key.
        entity.setSUMMARYID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SUMMARYLINE entity) {
        if(entity != null) {
            return entity.getSUMMARYID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SUMMARYLINE entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "LESSON_SUMMARYLINEList" to-many relationship of LESSON. */
    public List<SUMMARYLINE> _queryLESSON_SUMMARYLINEList(Long LESSONID) {
        synchronized (this) {
            if (lESSON_SUMMARYLINEListQuery == null) {
                QueryBuilder<SUMMARYLINE> queryBuilder = queryBuilder();
                // The null here is only a placeholder for parameter 0, which setParameter replaces
                // on each call.
                queryBuilder.where(Properties.LESSONID.eq(null));
                lESSON_SUMMARYLINEListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter does not clash
        // with other threads using the shared query.
        Query<SUMMARYLINE> query = lESSON_SUMMARYLINEListQuery.forCurrentThread();
        query.setParameter(0, LESSONID);
        return query.list();
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Yields "SELECT T.<line columns>,T0.<lesson columns> FROM SUMMARYLINE T LEFT JOIN
            // LESSON T0 ON ... ". The trailing space lets callers append "WHERE ..." directly.
            // With LEFT JOIN, lines whose lesson has no match still come back, with the T0 columns
            // NULL.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getLESSONDao().getAllColumns());
            builder.append(" FROM SUMMARYLINE T");

            builder.append(" LEFT JOIN LESSON T0 ON T.\"LESSONID\"=T0.\"LESSONID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    protected SUMMARYLINE loadCurrentDeep(Cursor cursor, boolean lock) {
        SUMMARYLINE entity = loadCurrent(cursor, 0, lock);
        // The lesson columns begin right after this table's six columns, so LESSON is read from
        // cursor index 6 onward.
        int offset = getAllColumns().length;

        LESSON lESSON = loadCurrentOther(daoSession.getLESSONDao(), cursor, offset);
        // setLESSON also copies the lesson's id into LESSONID and marks the relation as resolved.
        entity.setLESSON(lESSON);

        return entity;    
    }

    public SUMMARYLINE loadDeep(Long key) {
        // The key is passed as a string argument for the single "T.SUMMARYID=?" condition built
        // below.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. A second row, for example a count of 2, raises
            // IllegalStateException.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load does not hold the identity scope lock itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new SUMMARYLINE objects. */
    public List<SUMMARYLINE> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<SUMMARYLINE> list = new ArrayList<SUMMARYLINE>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch, so loadCurrentDeep is called
            // with lock false. Room is reserved for count entries up front.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<SUMMARYLINE> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<SUMMARYLINE> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the join prefix. It must therefore start with "WHERE"
        // (or another clause) and use the T and T0 aliases. Its ? marks are filled from
        // selectionArg in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
