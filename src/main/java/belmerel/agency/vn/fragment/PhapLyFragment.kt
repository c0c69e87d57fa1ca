/*
 * Shows a legal-documents screen with two image buttons. One copies a PDF from the app assets into
 * private storage and hands it to an external viewer. The other opens ChuDauTuActivity. Creating
 * the view also fades in the layout and calls the parent MainFragment, so this fragment must sit
 * inside one.
 */
package belmerel.agency.vn.fragment

import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import belmerel.agency.vn.BaseActivity
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.activity.ChuDauTuActivity

class PhapLyFragment : BaseFragment() {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_phap_ly
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.txtPhapLy).setOnClickListener {
            openPDFFiles("phaply.pdf")
        }
        requireView().findViewById<ImageView>(R.id.txtChuDauTu).setOnClickListener {
            ChuDauTuActivity.startActivity(activity as BaseActivity)
        }
        init()
    }

    /**
     * Reads 1024-byte chunks until read returns -1 and writes only the bytes read, so a 2500-byte
     * asset goes out as 1024, 1024 and 452 bytes. Neither stream is closed here; the caller does
     * that.
     */
    private fun copyFile(inputStream: InputStream, out: OutputStream) {
        val buffer = ByteArray(1024)
        var read = inputStream.read(buffer)
        while (read != -1) {
            out.write(buffer, 0, read)
            read = inputStream.read(buffer)
        }
    }

    private fun openPDFFiles(localFile: String) {
        val assetManager: AssetManager = activity!!.assets
        // This path in filesDir is what the FileProvider URI is built from below, so it must match
        // where openFileOutput writes.
        val file = File(activity!!.filesDir, localFile)
        try {

            val inputStream: InputStream = assetManager.open(localFile)
            // openFileOutput writes into filesDir under file.name, so the copy lands where file
            // points, and MODE_PRIVATE replaces the earlier copy on every tap.
            val out: FileOutputStream =
                activity!!.openFileOutput(file.name, Context.MODE_PRIVATE)
            copyFile(inputStream, out)
            inputStream.close()
            out.flush()
            out.close()
        } catch (e: Exception) {

        }
        // Runs even when the copy step threw, using whatever file is at that path. The catch
        // covers no installed PDF viewer (ActivityNotFoundException) and a path the provider does
        // not expose (IllegalArgumentException), and tells the user that the PDF cannot be opened.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // Grants the receiving viewer read access to the content URI, since it cannot open a
            // file in this app's private directory.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION


            intent.setDataAndType(
                FileProvider.getUriForFile(
                    activity!!,
                    "belmerel.agency.vn.provider",
                    file
                ), "application/pdf"
            )
            startActivity(intent)
        } catch (e: RuntimeException) {
            Toast.makeText(activity, R.string.no_pdf_viewer, Toast.LENGTH_LONG).show()
        }
    }

    private fun init() {
        // Fades the root layout in to full opacity. The cast makes a non-MainFragment parent throw
        // ClassCastException.
        requireView().findViewById<RelativeLayout>(R.id.rlPhaply).animate().alpha(1F).start()
        (parentFragment as MainFragment).hideMainController(false) {}
    }
}
