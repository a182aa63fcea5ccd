/*
 * Opens Realm's default store at rising schema versions, each time with a chosen migration. One
 * test checks that SuperplayerMigration's step to 14 adds cpf to User. The other checks that it
 * refuses a version past its last step and leaves the store where it was.
 */
package fm.superplayer.jukebot.current.infra.cache.migration

import android.app.Application
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuperplayerMigrationTest {

    @Before
    fun init() = Realm.init(RuntimeEnvironment.getApplication())

    private fun open(version: Long, migration: RealmMigration) {
        // The migration runs when an instance is first got at a higher schema version, and the
        // instance is closed at once.
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().schemaVersion(version).migration(migration).build())
        Realm.getDefaultInstance().close()
    }

    @Test
    fun aVersion13StoreGetsTheUserCpfAtVersion14() {
        open(12, SuperplayerMigration)
        // A made-up version 13 whose User has no cpf yet, so the step to 14 has something to add.
        open(13, RealmMigration { realm, _, _ -> realm!!.schema.create("User").addField("name", String::class.java) })
        open(14, SuperplayerMigration)
        var hasCpf = false
        // A probe migration at 15 only reads the schema for the cpf field.
        open(15, RealmMigration { realm, _, _ -> hasCpf = realm!!.schema.get("User")!!.hasField("cpf") })
        assertTrue(hasCpf)
    }

    @Test
    fun aVersionBeyondTheLastStepIsRefused() {
        open(13, SuperplayerMigration)
        // Going from 13 straight to 15 fails with IllegalStateException.
        val failed = try { open(15, SuperplayerMigration); false } catch (e: IllegalStateException) { true }
        assertTrue(failed)
        var migrated = true
        // The refused open didn't move the store: migrating to 14 still starts from 13.
        open(14, RealmMigration { _, old, _ -> migrated = old != 13L })
        assertFalse(migrated)
    }
}
