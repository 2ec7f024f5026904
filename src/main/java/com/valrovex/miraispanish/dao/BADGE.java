/*
 * Holds one row of the BADGE table as a greenDAO entity, with a lazily loaded link to its CHAPTER
 * through CHAPTERID. BADGEDao attaches a session through __setDaoSession; without one, getCHAPTER,
 * delete, update and refresh throw DaoException. getCHAPTER caches the loaded chapter and reloads
 * it only when CHAPTERID no longer equals the key it last resolved.
 */
package com.valrovex.miraispanish.dao;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "BADGE".
 */
public class BADGE {

    /**
     * Primitive primary key, column 0; it is overwritten with the row id after an insert.
     */
    private long BADGEID;
    /**
     * Nullable foreign key to CHAPTER; null is stored as SQL NULL.
     */
    private Long CHAPTERID;
    private Integer BADGENUM;
    private Integer BADGEPOINTS;
    private String BADGEAWARD;
    private String BADGECHALLENGE;
    private String BADGEDESC;
    private String BADGENAME;

    /**
     * Transient, so the session and DAO are not serialized with the entity and must be attached
     * again.
     */
    private transient DaoSession daoSession;
    private transient BADGEDao myDao;

    private CHAPTER chapter;
    /**
     * CHAPTERID value that the cached chapter was loaded for; getCHAPTER compares the two on every
     * call.
     */
    private transient Long chapterResolvedKey;

    public BADGE() {
    }

    public BADGE(long BADGEID) {
        this.BADGEID = BADGEID;
    }

    public BADGE(long BADGEID, Long CHAPTERID, Integer BADGENUM, Integer BADGEPOINTS, String BADGEAWARD, String BADGECHALLENGE, String BADGEDESC, String BADGENAME) {
        this.BADGEID = BADGEID;
        this.CHAPTERID = CHAPTERID;
        this.BADGENUM = BADGENUM;
        this.BADGEPOINTS = BADGEPOINTS;
        this.BADGEAWARD = BADGEAWARD;
        this.BADGECHALLENGE = BADGECHALLENGE;
        this.BADGEDESC = BADGEDESC;
        this.BADGENAME = BADGENAME;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes delete, update and refresh throw
        // afterwards.
        myDao = daoSession != null ? daoSession.getBADGEDao() : null;
    }

    public long getBADGEID() {
        return BADGEID;
    }

    public void setBADGEID(long BADGEID) {
        this.BADGEID = BADGEID;
    }

    public Long getCHAPTERID() {
        return CHAPTERID;
    }

    public void setCHAPTERID(Long CHAPTERID) {
        this.CHAPTERID = CHAPTERID;
    }

    public Integer getBADGENUM() {
        return BADGENUM;
    }

    public void setBADGENUM(Integer BADGENUM) {
        this.BADGENUM = BADGENUM;
    }

    public Integer getBADGEPOINTS() {
        return BADGEPOINTS;
    }

    public void setBADGEPOINTS(Integer BADGEPOINTS) {
        this.BADGEPOINTS = BADGEPOINTS;
    }

    public String getBADGEAWARD() {
        return BADGEAWARD;
    }

    public void setBADGEAWARD(String BADGEAWARD) {
        this.BADGEAWARD = BADGEAWARD;
    }

    public String getBADGECHALLENGE() {
        return BADGECHALLENGE;
    }

    public void setBADGECHALLENGE(String BADGECHALLENGE) {
        this.BADGECHALLENGE = BADGECHALLENGE;
    }

    public String getBADGEDESC() {
        return BADGEDESC;
    }

    public void setBADGEDESC(String BADGEDESC) {
        this.BADGEDESC = BADGEDESC;
    }

    public String getBADGENAME() {
        return BADGENAME;
    }

    public void setBADGENAME(String BADGENAME) {
        this.BADGENAME = BADGENAME;
    }

    /** To-one relationship, resolved on first access. */
    public CHAPTER getCHAPTER() {
        Long __key = this.CHAPTERID;
        // Example: after setCHAPTERID(5) on a badge resolved for key 3, 3 does not equal 5, so
        // chapter 5 is loaded. While the key is null, the resolved key stays null and this branch
        // runs on every call.
        if (chapterResolvedKey == null || !chapterResolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CHAPTERDao targetDao = daoSession.getCHAPTERDao();
            // The load runs outside the lock; the lock only makes chapter and chapterResolvedKey
            // change together.
            CHAPTER chapterNew = targetDao.load(__key);
            synchronized (this) {
                chapter = chapterNew;
            	chapterResolvedKey = __key;
            }
        }
        return chapter;
    }

    public void setCHAPTER(CHAPTER chapter) {
        synchronized (this) {
            this.chapter = chapter;
            // Copies the chapter's id into the foreign key and marks it resolved, so the next
            // getCHAPTER does not query; a null chapter clears the key. The change is only in
            // memory until update().
            CHAPTERID = chapter == null ? null : chapter.getCHAPTERID();
            chapterResolvedKey = CHAPTERID;
        }
    }

    /**
    * Convenient call for {@link AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
    * Convenient call for {@link AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
