/*
 * The view properties that kotlin-android-extensions would generate for activity_biet_thu_canh_quan,
 * one per view id that BietThuCanhQuanActivity reads.
 */
package kotlinx.android.synthetic.main.activity_biet_thu_canh_quan

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import belmerel.agency.vn.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * Each getter calls findViewById on every read and caches nothing. The type argument is inferred
 * from the declared property type. A read throws if the activity's current content has no view
 * with the id, because the property is non-null. It throws a ClassCastException if the view there
 * has a different class.
 */
val Activity.btnClose: ImageButton get() = findViewById(R.id.btnClose)
val Activity.scrollController: FrameLayout get() = findViewById(R.id.scrollController)
val Activity.btnScroll: LinearLayout get() = findViewById(R.id.btnScroll)
val Activity.containerRight: RelativeLayout get() = findViewById(R.id.containerRight)
val Activity.containerView: RelativeLayout get() = findViewById(R.id.containerView)
/**
 * The tests read pager together with dots_indicator and pagerUnder together with
 * dots_indicator_under. The two pagers are separate views.
 */
val Activity.pager: ViewPager get() = findViewById(R.id.pager)
val Activity.pagerUnder: ViewPager get() = findViewById(R.id.pagerUnder)
val Activity.dots_indicator: DotsIndicator get() = findViewById(R.id.dots_indicator)
val Activity.dots_indicator_under: DotsIndicator get() = findViewById(R.id.dots_indicator_under)
