/*
 * Downloads a URL into a file as an rx Observable, whose body runs on the subscribing thread. When
 * the response is HTTP 200, it copies the body into the file in 4096-byte chunks, emits one value
 * and completes. Any other status, or any exception, ends in onError. The finally block closes the
 * streams and disconnects on every path.
 */
package fm.superplayer.jukebot.current.infra.cache

import fm.superplayer.jukebot.current.utils.logE
import rx.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

object FileDownloader {

    fun download(stringUrl: String, outputFile: File): Observable<Int> {
        return Observable.create<Int> { emitter ->
            var input: InputStream? = null
            var output: OutputStream? = null
            var connection: HttpURLConnection? = null

            try {
                val url = URL(stringUrl)
                connection = url.openConnection() as HttpURLConnection
                connection.connect()

                // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    // Returns before the output file is opened, so a non-200 response never
                    // creates or overwrites outputFile.
                    emitter.onError(Exception("Internet error"))
                    return@create
                }

                // download the file
                input = connection.inputStream
                output = FileOutputStream(outputFile)

                val data = ByteArray(4096)

                var count: Int
                // read returns -1 at end of stream, and each chunk writes only the bytes just
                // read.
                do {
                    count = input!!.read(data)
                    if (count != -1) {
                        output!!.write(data, 0, count)
                    }
                } while (count != -1)

                // The loop exits only at -1, so the emitted value is always -1, and success is
                // signalled by onCompleted.
                emitter.onNext(count)
                emitter.onCompleted()

            } catch (e: Exception) {
                logE("FILE_DOWNLOADER", e)
                emitter.onError(e)
            } finally {
                if (input != null) {
                    try {
                        input.close()
                    } catch (ignored: IOException) {
                    }

                }
                if (output != null) {
                    try {
                        output.close()
                    } catch (ignored: IOException) {
                    }

                }

                connection?.disconnect()
            }
        }
    }
}
