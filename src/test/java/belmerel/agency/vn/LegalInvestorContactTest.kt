/*
 * Robolectric tests for the legal screen, the investor screen and popup, and the contact form. The
 * legal-papers tap copies an asset PDF into app storage and views it through a FileProvider
 * content URI. The contact form is checked twice: once when filled in, where it must send a mail
 * chooser intent whose body is built from the fields, and once when empty, where it must send
 * nothing and mark the missing field.
 */
package belmerel.agency.vn

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import belmerel.agency.vn.activity.ChuDauTuActivity
import belmerel.agency.vn.fragment.LienHeFragment
import belmerel.agency.vn.fragment.PhapLyFragment
import belmerel.agency.vn.support.DialogUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LegalInvestorContactTest {

    @Test
    fun legalPapersCopyThePdfAndViewItThroughTheFileProvider() {
        val main = launchMain()
        val legal = main.openScreen(R.id.raPhapLy, R.id.rlPhaply) as PhapLyFragment
        val activity = legal.requireActivity()
        legal.requireView().findViewById<ImageView>(R.id.txtPhapLy).performClick()

        // The tap must leave a byte-for-byte copy of the asset phaply.pdf in filesDir.
        val copy = File(activity.filesDir, "phaply.pdf")
        assertArrayEquals(activity.assets.open("phaply.pdf").readBytes(), copy.readBytes())
        val intent = activity.started()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        // The content URI uses the provider authority plus the "files" path name, so the PDF is
        // shared without exposing its file path.
        assertEquals("content://belmerel.agency.vn.provider/files/phaply.pdf", intent.data.toString())
        // Masks the flags so that only the read grant is checked and any other flags on the intent
        // are allowed.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // From here on, Robolectric throws ActivityNotFoundException for intents that nothing can
        // handle. The second tap passes only if it lets no exception escape and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        legal.requireView().findViewById<ImageView>(R.id.txtPhapLy).performClick()
        assertNull(activity.started())

        legal.requireView().findViewById<ImageView>(R.id.txtChuDauTu).performClick()
        // The investor image opens ChuDauTuActivity whether or not a PDF viewer exists.
        assertEquals(ChuDauTuActivity::class.java.name, activity.started()!!.component!!.className)
    }

    @Test
    fun investorScreenFadesInAndCloses() {
        val activity = Robolectric.buildActivity(ChuDauTuActivity::class.java).setup().get()
        idle()
        // After idling, the investor content has faded in fully, to alpha 1.
        assertEquals(1f, activity.findViewById<View>(R.id.lnChuDauTu).alpha, 0.001f)
        activity.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun contactFormRevealsAfterItsVideoAndMailsTheEnquiry() {
        val main = launchMain()
        val contact = main.openVideoScreen(R.id.raLienHe, R.raw.lienhe, R.id.lnLienHe) as LienHeFragment
        val view = contact.requireView()

        view.findViewById<EditText>(R.id.edName).setText("An")
        view.findViewById<EditText>(R.id.edEmail).setText("an@mail.example")
        view.findViewById<EditText>(R.id.edPhone).setText("0123")
        // All four fields are filled, so every part of the mail body is checked.
        view.findViewById<EditText>(R.id.edNoiDung).setText("A villa, please")
        view.findViewById<ImageButton>(R.id.btnSendMail).performClick()
        val chooser = contact.requireActivity().started()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Choose an Email client :", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The chooser wraps the real send intent, so the mail fields are read from its
        // EXTRA_INTENT.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("message/rfc822", mail.type)
        assertArrayEquals(arrayOf("info@contact.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Dear Example Support,\nA villa, please \n \n An \n an@mail.example \n 0123",
            mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun contactFormSendsNothingWithoutNameOrEmailAndMarksTheEmptyField() {
        val main = launchMain()
        val contact = main.select(R.id.raLienHe) as LienHeFragment
        val view = contact.requireView()
        view.findViewById<ImageButton>(R.id.btnSendMail).performClick()
        // With both fields empty, only edName is marked activated, because the name is checked
        // first.
        assertTrue(view.findViewById<EditText>(R.id.edName).isActivated)
        view.findViewById<EditText>(R.id.edName).setText("An")
        // Once a name is given, the same tap moves on and marks edEmail instead.
        view.findViewById<ImageButton>(R.id.btnSendMail).performClick()
        assertTrue(view.findViewById<EditText>(R.id.edEmail).isActivated)
        // Neither of the two taps starts an activity.
        assertNull(contact.requireActivity().started())
    }

    @Test
    fun investorPopupShowsItsImageAndCancels() {
        val activity = Robolectric.buildActivity(ChuDauTuActivity::class.java).setup().get()
        // Called directly with a drawable id, so the popup can be checked apart from the investor
        // screen's buttons.
        DialogUtil.ShowChuDauTu(activity, R.drawable.cd_popup_3)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val image = dialog.findViewById<ImageView>(R.id.infor)
        assertEquals(R.drawable.cd_popup_3, shadowOf(image.drawable).createdFromResId)
        dialog.findViewById<ImageButton>(R.id.btnCancel).performClick()
        // Tapping btnCancel dismisses the dialog.
        assertFalse(dialog.isShowing)
    }
}
