package agathalog

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface AgathaLogDao {
    @Insert
    fun insert(logs: List<AgathaLog>)

    @Query("SELECT COUNT(*) FROM AgathaLog")
    fun getCount(): Long

    /** The oldest stored log. */
    @Query("SELECT * FROM AgathaLog ORDER BY id LIMIT 1")
    fun getLog(): AgathaLog

    /** The events of a batch, oldest first. */
    @Query("SELECT event FROM AgathaLog WHERE guid = :guid ORDER BY id")
    fun getLogItems(guid: String): List<String>

    /** Deletes the oldest [count] events of a batch. */
    @Query("DELETE FROM AgathaLog WHERE id IN (SELECT id FROM AgathaLog WHERE guid = :guid ORDER BY id LIMIT :count)")
    fun deleteLogs(count: Int, guid: String)
}
