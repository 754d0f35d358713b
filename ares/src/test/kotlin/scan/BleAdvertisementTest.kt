/*
 * Robolectric tests for BleAdvertisement, which parses raw advertisement bytes, and
 * BleRecordBuilder, which serialises records into bytes with a size header.
 */
package scan

import android.os.ParcelUuid
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.app.Application
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleAdvertisementTest {

    // AD type 0x01 (flags 0x06); iBeacon manufacturer data (company 0x004C, little-endian) with payload 02 15;
    // 16-bit service UUID 0xFEAA (little-endian).
    private val raw = byteArrayOf(
        0x02, 0x01, 0x06,
        0x05, 0xFF.toByte(), 0x4C, 0x00, 0x02, 0x15,
        0x03, 0x03, 0xAA.toByte(), 0xFE.toByte()
    )

    @Test
    fun parsesFlagsManufacturerIdAndServiceUuid() {
        // The raw bytes below are the only input that the assertions depend on.
        val ad = BleAdvertisement(1000L, "beacon", raw, -59)

        assertEquals(6, ad.flags)
        // manufacturerData is keyed by company id; the two little-endian bytes 0x4C 0x00 read as
        // the integer 76.
        assertEquals(76, ad.manufacturerData.keyAt(0))
        assertArrayEquals(byteArrayOf(0x02, 0x15), ad.manufacturerData.valueAt(0) as ByteArray)
        // A 16-bit service UUID is expanded onto the Bluetooth base UUID.
        assertEquals(listOf(ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805f9b34fb")), ad.serviceUuids)
    }

    @Test
    fun recordBytesMatchTheComputedSize() {
        val builder = BleRecordBuilder()
        builder.addRecord(BleAdvertisement(1000L, "beacon", raw, -59))

        val bytes = builder.toByteArray()

        // computeSize() must match the bytes actually written.
        assertEquals(builder.computeSize(), bytes.size)
        // Header: total size, then the record count.
        assertEquals(bytes.size, ((bytes[0].toInt() and 0xFF) shl 8) or (bytes[1].toInt() and 0xFF))
        // Each byte is masked with 0xFF because Kotlin bytes are signed: 0xAA.toByte().toInt() is
        // -86, while masking gives 170 before the shift.
        assertEquals(1, ((bytes[2].toInt() and 0xFF) shl 8) or (bytes[3].toInt() and 0xFF))
    }
}
