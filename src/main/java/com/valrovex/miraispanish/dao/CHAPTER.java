/*
 * Holds one row of the CHAPTER table as a greenDAO entity, with a to-one BADGE link through
 * BADGEID and a to-many LESSON list queried by CHAPTERID. Both are loaded lazily through the
 * session attached by __setDaoSession; without one, they and delete, update and refresh throw
 * DaoException. The BADGE link works like the chapter link in BADGE, and each side keeps its own
 * key, set independently.
 */
package com.valrovex.miraispanish.dao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "CHAPTER".
 */
public class CHAPTER {

    private long CHAPTERID;
    private Long BADGEID;
    private Integer CHAPTERDOWNLOADID;
    private Integer CHAPTERNUM;
    private Integer CHAPTERVERSION;
    private String CHAPTERDESC;
    private String CHAPTERFILE;
    private String CHAPTERFILESIZE;
    private String CHAPTERIMAGE;
    private String CHAPTERTITLE;
    private String CHAPTERTYPE;

    /**
     * Transient, so the session must be attached again after deserialization.
     */
    private transient DaoSession daoSession;
    private transient CHAPTERDao myDao;

    private BADGE badge;
    /**
     * BADGEID value that the cached badge was loaded for; getBADGE compares the two on every call.
     */
    private transient Long badgeResolvedKey;

    /**
     * Null until the first getLESSONList and again after resetLESSONList.
     */
    private List<LESSON> lessonList;

    public CHAPTER() {
    }

    public CHAPTER(long CHAPTERID) {
        this.CHAPTERID = CHAPTERID;
    }

    public CHAPTER(long CHAPTERID, Long BADGEID, Integer CHAPTERDOWNLOADID, Integer CHAPTERNUM, Integer CHAPTERVERSION, String CHAPTERDESC, String CHAPTERFILE, String CHAPTERFILESIZE, String CHAPTERIMAGE, String CHAPTERTITLE, String CHAPTERTYPE) {
        this.CHAPTERID = CHAPTERID;
        this.BADGEID = BADGEID;
        this.CHAPTERDOWNLOADID = CHAPTERDOWNLOADID;
        this.CHAPTERNUM = CHAPTERNUM;
        this.CHAPTERVERSION = CHAPTERVERSION;
        this.CHAPTERDESC = CHAPTERDESC;
        this.CHAPTERFILE = CHAPTERFILE;
        this.CHAPTERFILESIZE = CHAPTERFILESIZE;
        this.CHAPTERIMAGE = CHAPTERIMAGE;
        this.CHAPTERTITLE = CHAPTERTITLE;
        this.CHAPTERTYPE = CHAPTERTYPE;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes delete, update and refresh throw
        // afterwards.
        myDao = daoSession != null ? daoSession.getCHAPTERDao() : null;
    }

    public long getCHAPTERID() {
        return CHAPTERID;
    }

    public void setCHAPTERID(long CHAPTERID) {
        this.CHAPTERID = CHAPTERID;
    }

    public Long getBADGEID() {
        return BADGEID;
    }

    public void setBADGEID(Long BADGEID) {
        this.BADGEID = BADGEID;
    }

    public Integer getCHAPTERDOWNLOADID() {
        return CHAPTERDOWNLOADID;
    }

    public void setCHAPTERDOWNLOADID(Integer CHAPTERDOWNLOADID) {
        this.CHAPTERDOWNLOADID = CHAPTERDOWNLOADID;
    }

    public Integer getCHAPTERNUM() {
        return CHAPTERNUM;
    }

    public void setCHAPTERNUM(Integer CHAPTERNUM) {
        this.CHAPTERNUM = CHAPTERNUM;
    }

    public Integer getCHAPTERVERSION() {
        return CHAPTERVERSION;
    }

    public void setCHAPTERVERSION(Integer CHAPTERVERSION) {
        this.CHAPTERVERSION = CHAPTERVERSION;
    }

    public String getCHAPTERDESC() {
        return CHAPTERDESC;
    }

    public void setCHAPTERDESC(String CHAPTERDESC) {
        this.CHAPTERDESC = CHAPTERDESC;
    }

    public String getCHAPTERFILE() {
        return CHAPTERFILE;
    }

    public void setCHAPTERFILE(String CHAPTERFILE) {
        this.CHAPTERFILE = CHAPTERFILE;
    }

    public String getCHAPTERFILESIZE() {
        return CHAPTERFILESIZE;
    }

    public void setCHAPTERFILESIZE(String CHAPTERFILESIZE) {
        this.CHAPTERFILESIZE = CHAPTERFILESIZE;
    }

    public String getCHAPTERIMAGE() {
        return CHAPTERIMAGE;
    }

    public void setCHAPTERIMAGE(String CHAPTERIMAGE) {
        this.CHAPTERIMAGE = CHAPTERIMAGE;
    }

    public String getCHAPTERTITLE() {
        return CHAPTERTITLE;
    }

    public void setCHAPTERTITLE(String CHAPTERTITLE) {
        this.CHAPTERTITLE = CHAPTERTITLE;
    }

    public String getCHAPTERTYPE() {
        return CHAPTERTYPE;
    }

    public void setCHAPTERTYPE(String CHAPTERTYPE) {
        this.CHAPTERTYPE = CHAPTERTYPE;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public BADGE getBADGE() {
        Long __key = this.BADGEID;
        // Reloads only when BADGEID differs from the resolved key; while BADGEID is null, this
        // runs on every call.
        if (badgeResolvedKey == null || !badgeResolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BADGEDao targetDao = daoSession.getBADGEDao();
            BADGE badgeNew = targetDao.load(__key);
            synchronized (this) {
                badge = badgeNew;
                badgeResolvedKey = __key;
            }
        }
        return badge;
    }

    public void setBADGE(BADGE badge) {
        synchronized (this) {
            this.badge = badge;
            // Updates only this chapter's BADGEID in memory; the badge's own CHAPTERID is not
            // changed.
            BADGEID = badge == null ? null : badge.getBADGEID();
            badgeResolvedKey = BADGEID;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<LESSON> getLESSONList() {
        // Reads the field once, so the null check and the return use the same list.
        List<LESSON> currentList = lessonList;
        if (currentList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LESSONDao targetDao = daoSession.getLESSONDao();
            // The query runs outside the lock, so two threads may both query on first access.
            List<LESSON> lessonListNew = targetDao._queryCHAPTER_LESSONList(CHAPTERID);
            synchronized (this) {
                // Checked again under the lock: if another thread stored a list first, that list
                // is kept and this result is discarded, so all callers share one instance.
                if (lessonList == null) {
                    lessonList = lessonListNew;
                }
                return lessonList;
            }
        }
        return currentList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetLESSONList() {
        // Call after changing lessons through their own entities so that the next getLESSONList
        // queries again.
        lessonList = null;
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
        // Persists the entity's own columns, including a BADGEID set by setBADGE; changes to the
        // lesson list are not written.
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
        // Reloads the columns from the database; the lesson list cache is left as it was.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
