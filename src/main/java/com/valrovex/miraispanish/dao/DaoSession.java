/*
 * Holds one set of eight DAOs bound to a single database and identity-scope setting. The
 * constructor copies each config from the master's map, sets up its cache, builds the DAO from
 * that copy and registers it under its entity class. Because each config is a copy, the caches
 * belong to this session alone and the master's map can serve later sessions unchanged. The DAOs
 * are made once and shared for the session's life; clear empties their caches without replacing
 * them.
 */
package com.valrovex.miraispanish.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The copied configs are kept as fields so clear() can reach each cache after construction.
     */
    private final DaoConfig badgeDaoConfig;
    private final DaoConfig chapterDaoConfig;
    private final DaoConfig chartEntryDaoConfig;
    private final DaoConfig lessonDaoConfig;
    private final DaoConfig quizQuestionDaoConfig;
    private final DaoConfig summaryLineDaoConfig;
    private final DaoConfig tutorLineDaoConfig;
    private final DaoConfig vocabWordDaoConfig;

    private final BADGEDao badgeDao;
    private final CHAPTERDao chapterDao;
    private final CHARTENTRYDao chartEntryDao;
    private final LESSONDao lessonDao;
    private final QUIZQUESTIONDao quizQuestionDao;
    private final SUMMARYLINEDao summaryLineDao;
    private final TUTORLINEDao tutorLineDao;
    private final VOCABWORDDao vocabWordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a class DaoMaster did not register, and clone would then throw
        // NullPointerException; cloning keeps the cache set up next out of the master's shared
        // config.
        badgeDaoConfig = daoConfigMap.get(BADGEDao.class).clone();
        // With IdentityScopeType.Session the DAO caches entities by key; other scope types change
        // or turn off that caching.
        badgeDaoConfig.initIdentityScope(type);

        chapterDaoConfig = daoConfigMap.get(CHAPTERDao.class).clone();
        chapterDaoConfig.initIdentityScope(type);

        chartEntryDaoConfig = daoConfigMap.get(CHARTENTRYDao.class).clone();
        chartEntryDaoConfig.initIdentityScope(type);

        lessonDaoConfig = daoConfigMap.get(LESSONDao.class).clone();
        lessonDaoConfig.initIdentityScope(type);

        quizQuestionDaoConfig = daoConfigMap.get(QUIZQUESTIONDao.class).clone();
        quizQuestionDaoConfig.initIdentityScope(type);

        summaryLineDaoConfig = daoConfigMap.get(SUMMARYLINEDao.class).clone();
        summaryLineDaoConfig.initIdentityScope(type);

        tutorLineDaoConfig = daoConfigMap.get(TUTORLINEDao.class).clone();
        tutorLineDaoConfig.initIdentityScope(type);

        vocabWordDaoConfig = daoConfigMap.get(VOCABWORDDao.class).clone();
        vocabWordDaoConfig.initIdentityScope(type);

        // Each DAO receives this session, which entities such as LESSON use through the getters
        // below to load related rows.
        badgeDao = new BADGEDao(badgeDaoConfig, this);
        chapterDao = new CHAPTERDao(chapterDaoConfig, this);
        chartEntryDao = new CHARTENTRYDao(chartEntryDaoConfig, this);
        lessonDao = new LESSONDao(lessonDaoConfig, this);
        quizQuestionDao = new QUIZQUESTIONDao(quizQuestionDaoConfig, this);
        summaryLineDao = new SUMMARYLINEDao(summaryLineDaoConfig, this);
        tutorLineDao = new TUTORLINEDao(tutorLineDaoConfig, this);
        vocabWordDao = new VOCABWORDDao(vocabWordDaoConfig, this);

        // Registering under the entity class lets AbstractDaoSession's generic methods, which take
        // an entity or its class, find the matching DAO.
        registerDao(BADGE.class, badgeDao);
        registerDao(CHAPTER.class, chapterDao);
        registerDao(CHARTENTRY.class, chartEntryDao);
        registerDao(LESSON.class, lessonDao);
        registerDao(QUIZQUESTION.class, quizQuestionDao);
        registerDao(SUMMARYLINE.class, summaryLineDao);
        registerDao(TUTORLINE.class, tutorLineDao);
        registerDao(VOCABWORD.class, vocabWordDao);
    }
    
    /**
     * Afterwards loads read fresh rows from the database instead of returning cached objects;
     * objects already handed out remain but are no longer shared, and lists entities have already
     * loaded are not reset.
     */
    public void clear() {
        badgeDaoConfig.clearIdentityScope();
        chapterDaoConfig.clearIdentityScope();
        chartEntryDaoConfig.clearIdentityScope();
        lessonDaoConfig.clearIdentityScope();
        quizQuestionDaoConfig.clearIdentityScope();
        summaryLineDaoConfig.clearIdentityScope();
        tutorLineDaoConfig.clearIdentityScope();
        vocabWordDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor, the same instance for the whole session.
     */
    public BADGEDao getBADGEDao() {
        return badgeDao;
    }

    public CHAPTERDao getCHAPTERDao() {
        return chapterDao;
    }

    public CHARTENTRYDao getCHARTENTRYDao() {
        return chartEntryDao;
    }

    public LESSONDao getLESSONDao() {
        return lessonDao;
    }

    public QUIZQUESTIONDao getQUIZQUESTIONDao() {
        return quizQuestionDao;
    }

    public SUMMARYLINEDao getSUMMARYLINEDao() {
        return summaryLineDao;
    }

    public TUTORLINEDao getTUTORLINEDao() {
        return tutorLineDao;
    }

    public VOCABWORDDao getVOCABWORDDao() {
        return vocabWordDao;
    }

}
