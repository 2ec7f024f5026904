/*
 * Holds one SUMMARYLINE row and, once attached to a DaoSession, reaches the database itself:
 * getLESSON loads the owning LESSON on demand, and delete, update and refresh go through
 * SUMMARYLINEDao. Attaching happens through __setDaoSession; until then those calls throw
 * DaoException.
 */
package com.valrovex.miraispanish.dao;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "SUMMARYLINE".
 */
public class SUMMARYLINE {

    /**
     * SUMMARYID is the only primitive field; the rest are boxed or Strings so that a NULL column
     * stays null.
     */
    private long SUMMARYID;
    private Long LESSONID;
    private Integer SUMMARYNUM;
    private String AUDIO;
    private String TEXT1;
    private String TEXT2;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SUMMARYLINEDao myDao;

    /**
     * Cached LESSON together with the LESSONID it was loaded for, so getLESSON can tell when the
     * id has changed since.
     */
    private LESSON lESSON;
    private transient Long lESSON__resolvedKey;


    public SUMMARYLINE() {
    }

    public SUMMARYLINE(long SUMMARYID) {
        this.SUMMARYID = SUMMARYID;
    }

    public SUMMARYLINE(long SUMMARYID, Long LESSONID, Integer SUMMARYNUM, String AUDIO, String TEXT1, String TEXT2) {
        this.SUMMARYID = SUMMARYID;
        this.LESSONID = LESSONID;
        this.SUMMARYNUM = SUMMARYNUM;
        this.AUDIO = AUDIO;
        this.TEXT1 = TEXT1;
        this.TEXT2 = TEXT2;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null as well.
        myDao = daoSession != null ? daoSession.getSUMMARYLINEDao() : null;
    }

    public long getSUMMARYID() {
        return SUMMARYID;
    }

    public void setSUMMARYID(long SUMMARYID) {
        this.SUMMARYID = SUMMARYID;
    }

    public Long getLESSONID() {
        return LESSONID;
    }

    public void setLESSONID(Long LESSONID) {
        this.LESSONID = LESSONID;
    }

    public Integer getSUMMARYNUM() {
        return SUMMARYNUM;
    }

    public void setSUMMARYNUM(Integer SUMMARYNUM) {
        this.SUMMARYNUM = SUMMARYNUM;
    }

    public String getAUDIO() {
        return AUDIO;
    }

    public void setAUDIO(String AUDIO) {
        this.AUDIO = AUDIO;
    }

    public String getTEXT1() {
        return TEXT1;
    }

    public void setTEXT1(String TEXT1) {
        this.TEXT1 = TEXT1;
    }

    public String getTEXT2() {
        return TEXT2;
    }

    public void setTEXT2(String TEXT2) {
        this.TEXT2 = TEXT2;
    }

    /** To-one relationship, resolved on first access. */
    public LESSON getLESSON() {
        Long __key = this.LESSONID;
        // Loads again whenever LESSONID differs from the key last resolved: after resolving lesson
        // 3, setLESSONID(5) makes the next call load lesson 5. While LESSONID is null the resolved
        // key stays null, so every call asks the DAO again.
        if (lESSON__resolvedKey == null || !lESSON__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LESSONDao targetDao = daoSession.getLESSONDao();
            LESSON lESSONNew = targetDao.load(__key);
            // The load runs outside the lock; only storing the lesson and its key is synchronized,
            // so the two are always written as a pair.
            synchronized (this) {
                lESSON = lESSONNew;
            	lESSON__resolvedKey = __key;
            }
        }
        return lESSON;
    }

    public void setLESSON(LESSON lESSON) {
        synchronized (this) {
            this.lESSON = lESSON;
            // Setting the lesson also rewrites LESSONID and marks it resolved, so getLESSON
            // returns this object without a database load; null clears both.
            LESSONID = lESSON == null ? null : lESSON.getLESSONID();
            lESSON__resolvedKey = LESSONID;
        }
    }

    /** Deletes this object from the database. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this object in the database. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Refreshes this object from the database. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
