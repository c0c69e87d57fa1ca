/*
 * Robolectric tests for the image library and the gallery it opens. The expected list of images is
 * resolved by name, and both the cover flow's adapter and the gallery's pages are compared against
 * that same list and order. A tap on a cover-flow item must open GalleryActivity at that item's
 * index, passed as "POSITION". The gallery must start at that index, fall back to 0 when the extra
 * is missing, and end up on the last page when the index is too large. It must also finish when
 * its close button is tapped or when it is paused.
 */
package belmerel.agency.vn

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import belmerel.agency.vn.activity.GalleryActivity
import belmerel.agency.vn.fragment.ImageFragment
import belmerel.agency.vn.fragment.ThuVienFragment
import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryGalleryTest {

    /**
     * 26 drawables in display order: img_tv_23 to img_tv_27, then img_tv_1 to img_tv_5, then
     * img_tv_7 to img_tv_22. So index 5 is img_tv_1 and index 7 is img_tv_3. getIdentifier returns
     * 0 for a name it cannot find.
     */
    private val images = listOf(23, 24, 25, 26, 27, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22)
        .map { RuntimeEnvironment.getApplication().resources.getIdentifier("img_tv_$it", "drawable", "belmerel.agency.vn") }

    @Test
    fun libraryShowsTheCoverFlowAfterItsVideoAndATapOpensTheGalleryAtThatImage() {
        val main = launchMain()
        val library = main.openVideoScreen(R.id.raThuVien, R.raw.thuvien, R.id.lnThuVien) as ThuVienFragment
        val view = library.requireView()

        val coverFlow = view.findViewById<FeatureCoverFlow>(R.id.coverflow)
        // The adapter's items are the drawable ids themselves, in the same order as images.
        assertEquals(images, (0 until coverFlow.adapter.count).map { coverFlow.adapter.getItem(it) })
        // Brought to the centre without a fling: Robolectric's clock stands still while a fling runs.
        coverFlow.setSelection(5)
        idle()
        val item = coverFlow.selectedView
        val image = item.findViewById<ImageView>(R.id.image_coverflow)
        assertEquals(images[5], shadowOf(image.drawable).createdFromResId)

        // The touch lands on the centre of the selected item, with the up event 20 ms after the
        // down event, so it reads as a tap rather than a drag.
        val x = item.left + item.width / 2f
        val y = item.top + item.height / 2f
        coverFlow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        coverFlow.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0))
        val intent = library.requireActivity().started()!!
        assertEquals(GalleryActivity::class.java.name, intent.component!!.className)
        // The intent carries the adapter index of the tapped item, 5, and not the img_tv number in
        // its name.
        assertEquals(5, intent.getIntExtra("POSITION", -1))
    }

    private fun gallery(position: Int?): GalleryActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GalleryActivity::class.java)
        // Leaving the extra out checks what the gallery does with no "POSITION".
        if (position != null) intent.putExtra("POSITION", position)
        return Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
    }

    private fun GalleryActivity.page(): Int = findViewById<ViewPager>(R.id.pager).currentItem

    @Test
    fun galleryOpensAtThePositionAndShowsAllImages() {
        val activity = gallery(7)
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        // One page per image, 26 in all, matching the images list.
        assertEquals(26, pager.adapter!!.count)
        assertEquals(7, activity.page())
        val shown = activity.supportFragmentManager.fragments.filterIsInstance<ImageFragment>()
            .first { it.isResumed && it.userVisibleHint }
        val img = shown.requireView().findViewById<ImageView>(R.id.img)
        assertEquals(images[7], shadowOf(img.drawable).createdFromResId)
        // With no extra the gallery opens on page 0. With 40 it ends on page 25, the last of the
        // 26 pages.
        assertEquals(0, gallery(null).page())
        assertEquals(25, gallery(40).page())
    }

    @Test
    fun galleryClosesOnItsButtonAndOnPause() {
        val activity = gallery(0)
        activity.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(activity.isFinishing)
        // This gallery is built without any extra, and pausing it alone must finish it.
        val paused = Robolectric.buildActivity(GalleryActivity::class.java).setup().pause().get()
        assertTrue(paused.isFinishing)
    }
}
