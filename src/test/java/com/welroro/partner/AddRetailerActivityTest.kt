/*
 * Robolectric tests drive AddRetailerActivity through its views. They cover the format and refresh
 * of the generated shop id, picking shop and owner photos through the chooser dialog and activity
 * results, the validation messages, the failure on an unreadable photo, and a full onboarding.
 * That onboarding is checked by signing in as the new retailer and reading its retailers record.
 * JUnit builds a new instance for each test, so each test starts with a new activity. The helpers
 * share that activity: choose answers the dialog, pickShopPhoto feeds a gallery result, fill sets
 * the form and create taps the button.
 */
package com.welroro.partner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

// Native graphics decode the photos for the previews.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddRetailerActivityTest {
    private val dealer = Fixtures.signedIn(Fixtures.dealer())
    /**
     * Property initializers run in declaration order, so dealer is set up before the activity is
     * built and set up.
     */
    private val activity = Robolectric.buildActivity(AddRetailerActivity::class.java).setup().get()

    /**
     * Reads a TextView's current text as a String. The tests use it for the generated id and the
     * button label.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun shown(id: Int) = activity.findViewById<View>(id).visibility
    private fun et(id: Int) = activity.findViewById<EditText>(id)

    /** Taps the card, picks a dialog option and returns the launched request. */
    private fun choose(card: Int, option: Int): Intent {
        activity.findViewById<View>(card).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The item order fixes the indexes: 0 is the camera and 1 is the gallery, which is why
        // pickShopPhoto passes 1 and the owner-photo test passes 0.
        assertEquals(listOf("Take Photo (Camera)", "Choose from Gallery"), shadowOf(dialog).items.map { it.toString() })
        shadowOf(dialog).clickOnItem(option)
        Fixtures.idle()
        // This takes the next request started for a result, so each choose call returns the
        // request its own click produced.
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    /** A small real picture, as a gallery or the camera would leave it. */
    private fun writePicture(file: File) = file.outputStream().use {
        // An 8x8 ARGB bitmap saved as PNG at quality 100 leaves a decodable image, unlike the text
        // file used in unreadableShopPhotoStopsRegistrationForRetry.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    /**
     * The default argument writes a new gallery.png into cacheDir on each call. A caller can pass
     * any other file instead, such as one holding text.
     */
    private fun pickShopPhoto(picture: File = File(activity.cacheDir, "gallery.png").also(::writePicture)) {
        val request = choose(R.id.cardShopImage, 1)
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        // The result carries the picture as a file: Uri in the data field of the returned Intent.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    /**
     * Owner name, address and register number are fixed to "Ravi", "Main Road" and "REG7", which
     * onboardsRetailerWithShopPhotoOnly expects in the stored record.
     */
    private fun fill(shop: String, mobile: String, pincode: String) {
        et(R.id.etShopName).setText(shop)
        et(R.id.etOwnerName).setText("Ravi")
        et(R.id.etMobile).setText(mobile)
        et(R.id.etAddress).setText("Main Road")
        et(R.id.etPincode).setText(pincode)
        et(R.id.etRegisterNo).setText("REG7")
    }

    private fun create() {
        activity.findViewById<View>(R.id.btnCreateAccount).performClick()
        Fixtures.idle()
    }

    @Test
    fun generatedIdHasShapeAndRefreshChangesIt() {
        val first = text(R.id.tvGeneratedId)
        // The pattern needs "ZORK", then three digits, then one capital letter, as in ZORK042B.
        assertTrue(first, first.matches(Regex("ZORK\\d{3}[A-Z]")))
        val refreshed = (1..5).map {
            activity.findViewById<View>(R.id.btnRefreshId).performClick()
            text(R.id.tvGeneratedId).also { assertTrue(it, it.matches(Regex("ZORK\\d{3}[A-Z]"))) }
        }
        // The test needs only one of the five refreshes to differ from the first id, so an
        // occasional repeat does not fail it.
        assertTrue(refreshed.any { it != first })
    }

    @Test
    fun shopPhotoFromGalleryAndOwnerPhotoFromCamera() {
        pickShopPhoto()
        assertEquals(View.GONE, shown(R.id.layoutShopPlaceholder))
        assertNotNull(activity.findViewById<ImageView>(R.id.imgShopPreview).drawable)
        // The owner placeholder stays VISIBLE, so picking the shop photo leaves the owner card
        // alone.
        assertEquals(View.VISIBLE, shown(R.id.layoutOwnerPlaceholder))

        // With CAMERA granted first, option 0 leads straight to the capture request that choose
        // reads.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val request = choose(R.id.cardOwnerImage, 0)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.action)
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", output.scheme)
        assertEquals("com.welroro.partner.provider", output.authority)
        // The app made this file under the provider's cache path; the camera fills it.
        writePicture(File(activity.cacheDir, output.lastPathSegment!!))
        // The camera result has no data Intent, so the preview must come from the EXTRA_OUTPUT
        // file written above.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        assertEquals(View.GONE, shown(R.id.layoutOwnerPlaceholder))
        assertNotNull(activity.findViewById<ImageView>(R.id.imgOwnerPreview).drawable)
    }

    @Test
    fun createRejectsMissingShopPhotoAndBadFields() {
        fill("Star Mart", "9876543210", "400001")
        create()
        // Every field is valid here and only the shop photo is missing, so the photo check is the
        // one that fires.
        assertEquals("⚠️ Shop Photo is Mandatory!", Fixtures.lastToast())
        pickShopPhoto()
        et(R.id.etShopName).setText("   ")
        create()
        assertEquals("Required", et(R.id.etShopName).error?.toString())
        et(R.id.etShopName).setText("Star Mart")
        // Nine and eleven digits both fail, and ten digits pass later. Clearing the error each
        // round keeps an old error from satisfying the assertion.
        for (mobile in listOf("987654321", "98765432101")) {
            et(R.id.etMobile).error = null
            et(R.id.etMobile).setText(mobile)
            create()
            assertEquals(mobile, "Invalid Mobile", et(R.id.etMobile).error?.toString())
        }
        et(R.id.etMobile).setText("9876543210")
        // Five digits fail, while the six-digit "400001" passes in the other tests.
        et(R.id.etPincode).setText("40001")
        create()
        assertEquals("Invalid Pincode", et(R.id.etPincode).error?.toString())
        // After every rejection the activity is still open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun unreadableShopPhotoStopsRegistrationForRetry() {
        // The file has a .png name but holds text. The pick passes the mandatory-photo check, and
        // the failure only shows when create runs.
        pickShopPhoto(File(activity.cacheDir, "notes.png").apply { writeText("not a picture") })
        fill("Star Mart", "9876543210", "400001")
        create()
        assertEquals("Error: Shop Image Failed: photo could not be read", Fixtures.lastToast())
        // After the failure the button is relabeled and left enabled, so the dealer can tap again.
        assertEquals("RETRY REGISTRATION", text(R.id.btnCreateAccount))
        assertTrue(activity.findViewById<View>(R.id.btnCreateAccount).isEnabled)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun onboardsRetailerWithShopPhotoOnly() {
        pickShopPhoto()
        val shopId = text(R.id.tvGeneratedId)
        // The spaces around the shop name are not stored, since the expected record holds "Star
        // Mart".
        fill("  Star Mart ", "9876543210", "400001")
        create()

        assertTrue(activity.isFinishing)
        val auth = FirebaseAuth.getInstance()
        // After the retailer account is created, the dealer is still the current user.
        assertEquals(dealer.uid, auth.currentUser?.uid)
        val prefix = "Partner Onboarded Successfully! Default Pass: "
        val toast = Fixtures.lastToast()!!
        assertTrue(toast, toast.startsWith(prefix))
        val uid = auth.signInWithEmailAndPassword("$shopId@retailhub.example", toast.removePrefix(prefix)).result.user!!.uid
        val record = FirebaseDatabase.getInstance().getReference("retailers").child(uid).get().result
            .getValue(Map::class.java)!!
        val expected = mapOf(
            "shop_id" to shopId, "shop_name" to "Star Mart", "owner_name" to "Ravi", "mobile" to "9876543210",
            "address" to "Main Road", "pincode" to "400001", "register_number" to "REG7",
            "dealer_uid" to dealer.uid, "balance" to 0L, "owner_image_url" to ""
        )
        // Only the listed keys are compared. owner_image_url is empty because no owner photo was
        // picked, balance is stored as the Long 0, and shop_image_url is checked on its own below.
        assertEquals(expected, record.filterKeys { it in expected })
        // shop_image_url must parse to a path whose file is not empty.
        assertTrue(File(Uri.parse(record["shop_image_url"] as String).path!!).length() > 0)
    }
}
