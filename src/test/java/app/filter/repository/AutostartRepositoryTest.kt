/*
 * Checks that AutostartRepository's enabled flow turns false once the start counter reaches
 * thirty, that isNeedReset then reports true, and that resetCounter restores the enabled state
 * until autostart is switched off.
 */
package app.filter.repository

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import preferences.PreferenceStore
import java.io.File

class AutostartRepositoryTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun thirtyStartsTurnAutostartOffUntilTheCountIsReset() = runBlocking {
        val repository = AutostartRepository(PreferenceStore(PreferenceDataStoreFactory.create { File(folder.root, "s.preferences_pb") }))
        suspend fun state() = repository.observeEnabled().first() to repository.isNeedReset()

        assertEquals(false to false, state())
        repository.enable(true)
        // Twenty-nine starts keep it on; the thirtieth, next, crosses the limit.
        repeat(29) { repository.incrementCounter() }
        assertEquals(true to false, state())
        repository.incrementCounter()
        assertEquals(false to true, state())
        repository.resetCounter()
        assertEquals(true to false, state())
        repository.enable(false)
        assertEquals(false to false, state())
    }
}
