/*
 * Shows a contact screen that plays a bundled video, then lets the user send an enquiry by mail.
 * When the view is created the video starts. Its first rendered frame hides a placeholder image.
 * When it ends, the contact form fades in and the parent MainFragment is told to slide its
 * controller back into view. The send button gathers the form fields and passes a prepared message
 * to whichever mail app the user picks.
 */
package belmerel.agency.vn.fragment

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import belmerel.agency.vn.BaseFragment
import belmerel.agency.vn.R
import belmerel.agency.vn.support.FullScreenVideoView

class LienHeFragment : BaseFragment() {
    override fun onViewCreated(savedInstanceState: Bundle?) {
        runVideo()
        // Name and email are required, while phone and message may be empty.
        requireView().findViewById<ImageButton>(R.id.btnSendMail).setOnClickListener(object :  View.OnClickListener{
            override fun onClick(view: View?) {
                // Because && short-circuits, the email is read (and its field flagged) only when
                // the name is non-empty.
                if (getName().length >0 && getEmail().length >0) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("info@contact.example"))
                    // The body is the message text, then name, email and phone, separated by line
                    // breaks.
                    intent.putExtra(
                        Intent.EXTRA_TEXT, "Dear Example Support,\n" +
                                getNoiDung() + " \n \n " + getName() + " \n "+ getEmail() + " \n "+ getPhone())
                    // The message/rfc822 type limits the chooser to apps that handle mail.
                    intent.type="message/rfc822"
                    startActivity(Intent.createChooser(intent, "Choose an Email client :"))
                }
            }

        })
    }

    private fun runVideo() {
        // Builds an android.resource URI for the raw resource lienhe inside this app's own
        // package.
        val uri =
            Uri.parse("android.resource://" + activity?.packageName + "/" + R.raw.lienhe)
       requireView().findViewById<FullScreenVideoView>(R.id.videoFullView).setVideoURI(uri)
        requireView().findViewById<FullScreenVideoView>(R.id.videoFullView).setOnInfoListener(object : MediaPlayer.OnInfoListener{
            // Returning false reports the event as unhandled, so the player's default info
            // handling still runs.
            override fun onInfo(player: MediaPlayer?, what: Int, extra: Int): Boolean {
                if(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    requireView().findViewById<ImageView>(R.id.imgHome).visibility = View.GONE
                }
                return false
            }

        })
        requireView().findViewById<FullScreenVideoView>(R.id.videoFullView).setOnCompletionListener(object : MediaPlayer.OnCompletionListener{
            override fun onCompletion(player: MediaPlayer?) {
                // Once playback finishes, the form is faded to full opacity. The cast below
                // requires this fragment to be a child of MainFragment.
                requireView().findViewById<RelativeLayout>(R.id.lnLienHe).animate().alpha(1.0f).start()
                (parentFragment as MainFragment).hideMainController(false, complete = {})
            }

        })
        requireView().findViewById<FullScreenVideoView>(R.id.videoFullView).start()
    }
    /**
     * Returns the name text as typed. An empty value also sets the field's activated state.
     */
    private fun getName() : String{
        val name = requireView().findViewById<EditText>(R.id.edName).text.toString()
        if (name.length ==0)
            requireView().findViewById<EditText>(R.id.edName).isActivated = true
        return name

    }

    private fun getEmail() : String{
        val email = requireView().findViewById<EditText>(R.id.edEmail).text.toString()
        if (email.length ==0)
            requireView().findViewById<EditText>(R.id.edEmail).isActivated = true
        return email

    }

    /**
     * Phone is optional, but an empty one still sets its field's activated state. This only
     * happens after name and email have both passed.
     */
    private fun getPhone() : String{
        val phone = requireView().findViewById<EditText>(R.id.edPhone).text.toString()
        if (phone.length ==0)
            requireView().findViewById<EditText>(R.id.edPhone).isActivated = true
        return phone

    }

    /**
     * Returns the message text as typed, with no field flagging.
     */
    private fun getNoiDung() : String{
        val noiDung = requireView().findViewById<EditText>(R.id.edNoiDung).text.toString()
        return noiDung

    }
    override fun getLayoutRes(): Int {
        return R.layout.fragment_lien_he
    }
}
