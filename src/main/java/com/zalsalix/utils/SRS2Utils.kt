/*
 * Reads, updates and sorts per-course spaced-review records held in the user database's SRS table.
 * Record updates apply one answer to each tracked dimension and write the record back through
 * UserGlobalUtils. Bulk reads split uid lists into batches of 300 inside a single transaction.
 * Mastery lookups use that table for the course id newhsk and KnowledgePointStore for any other
 * course, while the other loaders always query the user database.
 */
package com.zalsalix.utils

import com.teltatro.MainApplication
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.UserDB
import com.teltatro.hc3.Hc3Flags
import com.teltatro.utils.bussiness.LessonUidHelper
import com.zalsalix.global.UserGlobalUtils
import app.db.entity.UserSrs
import app.review2.ReviewRecord
import app.review2.SubKpDimensions

object SRS2Utils {

    /**
     * Applies one answer to each dimension present in dimensions, capped by that dimension's max
     * level; null dimensions change nothing. Grammar uids feed gm into m and skip zn, zi and zx,
     * while other uids feed wm into m and update all three.
     */
    fun updateSRS(model: ReviewRecord, dimensions: SubKpDimensions?, isCorrect: Boolean){
        if (dimensions!=null){
            val l=LessonUidHelper.isGrammarUid(model.uid)
            if (l){
                dimensions.gm?.let {
                    model.m.updateSRSInfo(isCorrect,it,ReviewRecord.maxReviewLevel_m_g)
                }
            }else{
                dimensions.wm?.let {
                    model.m.updateSRSInfo(isCorrect,it,ReviewRecord.maxReviewLevel_m_w)
                }
            }
            dimensions.l?.let {
                model.l.updateSRSInfo(isCorrect,it,ReviewRecord.maxReviewLevel_l)
            }
            dimensions.s?.let {
                model.s.updateSRSInfo(isCorrect,it,ReviewRecord.maxReviewLevel_s)
            }
            if (!l){
                dimensions.zn?.let {
                    model.zn.updateSRSInfo(isCorrect,it,ReviewRecord.maxReviewLevel_zn)
                }
                dimensions.zi?.let {
                    model.zi.updateSRSInfo(isCorrect,it,ReviewRecord.maxReviewLevel_zi)
                }
                dimensions.zx?.let {
                    model.zx.updateSRSInfo(isCorrect,it,ReviewRecord.maxReviewLevel_zx)
                }
            }
        }
    }

    /**
     * Loads the stored record, updates it and hands it to UserGlobalUtils.replaceSRS; a uid with
     * no record is skipped without any error.
     */
    fun updateSRS(cid: String, id: String, dimensions: SubKpDimensions?, isCorrect: Boolean){
        val model= getSRS(cid,id)
        if (model!=null){
            updateSRS(model,dimensions,isCorrect)
            UserGlobalUtils.replaceSRS(cid,model)
        }
    }

    fun isSRS2(cid:String):Boolean{
        return cid=="newhsk"
    }

    fun getSRS(cid: String, kpid: String):ReviewRecord?{
        return UserDB.getInstance().userSrsDao.getByCourseAndUid(cid,kpid)?.parseSrsData()
    }

    /**
     * Returns null when the record is absent in whichever store the course uses.
     */
    fun getMastery(cid: String, kpid: String):Float?{
        if (isSRS2(cid)){
            val l=getSRS(cid,kpid)
            return l?.requireMastery()
        }else{
            val l=KnowledgePointStore(MainApplication.getContext()).getSrsModel(cid,kpid)
            return l?.mastery
        }
    }

    fun getPlainSRS(cid: String, kpid: String):UserSrs?{
        return UserDB.getInstance().userSrsDao.getByCourseAndUid(cid,kpid)
    }

    /**
     * Batching keeps each query's id list at 300 or fewer; for example, 650 uids run as 300, 300
     * and 50. Uids without a record are simply absent from the map, and a repeated uid keeps the
     * last parsed record.
     */
    fun getSRSs(cid: String, uids: List<String>):Map<String,ReviewRecord>{
        val r=mutableMapOf<String,ReviewRecord>()

        val db= UserDB.getInstance()
        val dao=db.userSrsDao

        // 分批查询，每批300条
        db.runInTransaction {
            uids.chunked(300).forEach {
                val list=dao.getByCourseAndUids(cid,it)
                val records=list.map { it.parseSrsData() }.associateBy { it.uid }
                r.putAll(records)
            }
        }

        return r
    }

    fun getMasteryMps(cid: String, kpids: List<String>):Map<String,Float>{
        if (isSRS2(cid)){
            val l=getSRSs(cid,kpids)
            return l.values.associateBy({it.uid},{it.requireMastery()})
        }else{
            val l=KnowledgePointStore(MainApplication.getContext()).getSrsModels(cid,kpids)
            return l.associateBy({ it.Uid },{it.mastery})
        }
    }

    /**
     * Blank ids are dropped before lookup, and every remaining id gets an entry, with 0 when no
     * mastery is found. For example, a, blank, b with only a stored yields a mapped to its mastery
     * and b mapped to 0.
     */
    fun getMasteryMpsWithDefault(cid: String, kpids: List<String>):HashMap<String,Float>{
        val ids=kpids.filter { it.isNotBlank() }
        val r=getMasteryMps(cid,ids)
        return ids.associateWithTo(HashMap(ids.size)){ r[it] ?: 0F }
    }

    fun getAllSRSsMap(cid: String):Map<String,ReviewRecord>{
        val list=UserDB.getInstance().userSrsDao.getByCourse(cid)
        return list.associateBy({ it.uid }, { it.parseSrsData() })
    }

    fun getSRSIDs(cid: String):List<String>{
        return UserDB.getInstance().userSrsDao.getUidsByCourse(cid)
    }

    fun deleteSRS(cid: String,kpid:String){
        UserDB.getInstance().userSrsDao.deleteByCourseAndUid(cid,kpid)
    }

    /**
     * The default flag is read on each call; meaning-first picks MeaningReviewComparator,
     * otherwise ReviewPriorityComparator.
     */
    fun sort(srs: List<ReviewRecord>,meaningFirst:Boolean=Hc3Flags.isMeaningSortEnabled()):List<ReviewRecord>{
        val comparator=if(meaningFirst){
            ReviewRecord.MeaningReviewComparator()
        }else{
            ReviewRecord.ReviewPriorityComparator()
        }
        return srs.sortedWith(comparator)
    }

    fun sortOnlyListening(srs: List<ReviewRecord>):List<ReviewRecord>{
        return srs.sortedWith(ReviewRecord.LevelReviewComparator())
    }

    /**
     * Loads records in the same batched transaction as getSRSs, so uids without a record are left
     * out, then sorts them with the list overload.
     */
    fun sort(cid: String, uids: List<String>, meaningFirst:Boolean=Hc3Flags.isMeaningSortEnabled()):List<ReviewRecord>{
        val l= mutableListOf<ReviewRecord>()
        val db= UserDB.getInstance()
        val dao=db.userSrsDao
        db.runInTransaction {
            uids.chunked(300).forEach {
                val list=dao.getByCourseAndUids(cid,it).map { it.parseSrsData() }
                l.addAll(list)
            }
        }
        return sort(l,meaningFirst)
    }
}
