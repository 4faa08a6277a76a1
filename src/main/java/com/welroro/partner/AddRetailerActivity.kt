/*
 * Registers a new retailer from the dealer's device: it collects shop details and a shop photo
 * (with an optional owner photo), then uploads the photos, creates a login account, and writes a
 * database record. After the form passes validation, each step runs in the success callback of the
 * one before: shop upload, owner upload, account creation on a separate app instance, and the
 * database write. Any failure goes to onFailure, which turns the create button back on so the
 * whole chain can start again. Camera results and gallery results both go to the photo slot chosen
 * in currentPhotoTarget.
 */
package com.welroro.partner

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.welroro.partner.databinding.ActivityAddRetailerBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.SecureRandom
import kotlin.random.Random

class AddRetailerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddRetailerBinding
    /**
     * A shop photo must be set before registration can start. The owner photo may stay null, and
     * then its URL is saved as an empty string.
     */
    private var shopImageUri: Uri? = null
    private var ownerImageUri: Uri? = null
    /**
     * Holds the URI of the camera output file between launching the camera and getting its result,
     * because the TakePicture callback only reports success or failure.
     */
    private var tempImageUri: Uri? = null

    // Default Password
    private val DEFAULT_PASSWORD = generatePassword()

    // Generated ID and User Identification
    private var generatedShopId: String = ""
    /**
     * This is the default-app auth, where the dealer is signed in. Its current user is saved as
     * dealer_uid on each retailer record.
     */
    private lateinit var dealerAuth: FirebaseAuth

    // Photo Mode: "SHOP" or "OWNER"
    private var currentPhotoTarget = "SHOP"

    // Gallery Picker
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { handleImageSelection(it) }
    }

    // Camera Capture
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) tempImageUri?.let { handleImageSelection(it) }
    }

    // Camera Permission
    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) openCamera()
        else Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddRetailerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dealerAuth = FirebaseAuth.getInstance()

        // This has to run after the binding is set, because generateNewId writes the ID into
        // tvGeneratedId.
        generateNewId()
        binding.btnBack.setOnClickListener { finish() }
        binding.btnRefreshId.setOnClickListener { generateNewId() }

        // Shop Pic Click
        binding.cardShopImage.setOnClickListener {
            // The target stays set until the picker or camera returns, and handleImageSelection
            // reads it then to decide which slot gets the image.
            currentPhotoTarget = "SHOP"
            showImageSourceDialog()
        }

        // Owner Pic Click (optional)
        binding.cardOwnerImage.setOnClickListener {
            currentPhotoTarget = "OWNER"
            showImageSourceDialog()
        }

        binding.btnCreateAccount.setOnClickListener {
            if (validateInputs()) startRegistrationProcess()
        }
    }

    private fun showImageSourceDialog() {
        val title = if (currentPhotoTarget == "SHOP") "Upload Shop Photo" else "Upload Owner Photo"
        val options = arrayOf("Take Photo (Camera)", "Choose from Gallery")
        // The index in `which` follows the order of `options`, so 0 opens the camera and 1 opens
        // the gallery.
        AlertDialog.Builder(this).setTitle(title).setItems(options) { _, which ->
            when (which) {
                0 -> checkCameraPermissionAndOpen()
                1 -> pickImage.launch("image/*")
            }
        }.show()
    }

    private fun checkCameraPermissionAndOpen() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            requestPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun openCamera() {
        try {
            // The file goes in cacheDir and is shared through FileProvider under the package name
            // plus ".provider", so the camera app can write to it.
            val photoFile = File.createTempFile("temp_image_${System.currentTimeMillis()}", ".jpg", cacheDir)
            photoFile.createNewFile()
            photoFile.deleteOnExit()
            val photoUri = FileProvider.getUriForFile(this, "${packageName}.provider", photoFile)
            tempImageUri = photoUri
            takePicture.launch(photoUri)
        } catch (e: Exception) {
            Toast.makeText(this, "Camera Error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleImageSelection(uri: Uri) {
        if (currentPhotoTarget == "SHOP") {
            shopImageUri = uri
            binding.imgShopPreview.setImageURI(uri)
            binding.layoutShopPlaceholder.visibility = View.GONE
        } else {
            ownerImageUri = uri
            binding.imgOwnerPreview.setImageURI(uri)
            binding.layoutOwnerPlaceholder.visibility = View.GONE
        }
    }

    /**
     * Decodes the image, scales it so its longer side becomes 1024 pixels, and encodes it as a
     * JPEG at quality 60. For example, 4000x3000 gives scale min(0.256, 0.341) = 0.256 and a
     * 1024x768 result. Smaller images are scaled up: 500x400 gives 1024x819.
     */
    private fun reduceImageSize(uri: Uri): ByteArray? {
        try {
            val bitmap = contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
            val MAX_SIZE = 1024.0
            // If the stream cannot be opened or decoded, the `!!` or the `bitmap.width` access
            // throws, and the catch below turns that into null.
            val scale = minOf(MAX_SIZE / bitmap.width, MAX_SIZE / bitmap.height)
            val resized = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
            val outputStream = ByteArrayOutputStream()
            resized.compress(Bitmap.CompressFormat.JPEG, 60, outputStream)
            return outputStream.toByteArray()
        } catch (e: Exception) {
            // Any decode or read failure returns null, so callers upload no empty photo.
            return null
        }
    }

    /**
     * Checks fields top to bottom and stops at the first failure, so only one error shows at a
     * time. The register number is never checked.
     */
    private fun validateInputs(): Boolean {
        // 1. Shop Photo MANDATORY
        if (shopImageUri == null) {
            Toast.makeText(this, "⚠️ Shop Photo is Mandatory!", Toast.LENGTH_SHORT).show()
            return false
        }

        // 2. Owner Photo is optional, so it is not checked

        if (binding.etShopName.text.toString().trim().isEmpty()) { binding.etShopName.error = "Required"; return false }
        if (binding.etOwnerName.text.toString().trim().isEmpty()) { binding.etOwnerName.error = "Required"; return false }
        // Mobile and pincode lengths are checked without trim, so spaces count toward the 10 or 6
        // characters.
        if (binding.etMobile.text.toString().length != 10) { binding.etMobile.error = "Invalid Mobile"; return false }
        if (binding.etAddress.text.toString().trim().isEmpty()) { binding.etAddress.error = "Required"; return false }
        if (binding.etPincode.text.toString().length != 6) { binding.etPincode.error = "Invalid Pincode"; return false }
        return true
    }

    private fun startRegistrationProcess() {
        // Disabling the button stops a second tap from starting another upload chain. Only
        // onFailure turns it back on.
        binding.btnCreateAccount.isEnabled = false
        uploadShopImage()
    }

    private fun uploadShopImage() {
        binding.btnCreateAccount.text = "COMPRESSING & UPLOADING..."
        val storageRef = FirebaseStorage.getInstance().reference
            .child("retailer_docs/${generatedShopId}_SHOP.jpg")

        // Storage paths come from the shop ID, so a retry with the same ID writes over the earlier
        // uploads.
        val shopBytes = reduceImageSize(shopImageUri!!) ?: return onFailure("Shop Image Failed: photo could not be read")
        storageRef.putBytes(shopBytes)
            .addOnSuccessListener {
                // The download URL is fetched only after the upload succeeds. It is then handed
                // forward through the chain as a plain string.
                storageRef.downloadUrl.addOnSuccessListener { uri ->
                    uploadOwnerImage(uri.toString())
                }.addOnFailureListener { onFailure("Shop Image Failed: ${it.message}") }
            }
            .addOnFailureListener { onFailure("Shop Image Failed: ${it.message}") }
    }

    private fun uploadOwnerImage(shopUrl: String) {
        if (ownerImageUri != null) {
            binding.btnCreateAccount.text = "UPLOADING OWNER PHOTO..."
            val storageRef = FirebaseStorage.getInstance().reference
                .child("retailer_docs/${generatedShopId}_OWNER.jpg")

            // The owner photo is optional, so an unreadable photo or a failed upload still
            // continues with an empty URL.
            val ownerBytes = reduceImageSize(ownerImageUri!!) ?: return createSecondaryAuth(shopUrl, "")
            storageRef.putBytes(ownerBytes)
                .addOnSuccessListener {
                    storageRef.downloadUrl.addOnSuccessListener { uri ->
                        createSecondaryAuth(shopUrl, uri.toString())
                    }.addOnFailureListener { createSecondaryAuth(shopUrl, "") }
                }
                .addOnFailureListener {
                    // Fail gracefully for optional image
                    createSecondaryAuth(shopUrl, "")
                }
        } else {
            // Skip Owner Image if not selected
            createSecondaryAuth(shopUrl, "")
        }
    }

    private fun createSecondaryAuth(shopUrl: String, ownerUrl: String) {
        binding.btnCreateAccount.text = "CREATING SECURE ID..."
        try {
            // The secondary app is built from the same options as the default app, so it points at
            // the same project.
            val options = FirebaseApp.getInstance().options
            // A separate app instance keeps the dealer signed in on the default one
            val secondaryApp = try {
                // getInstance throws when no app has this name yet. In that case the app is
                // initialized, and later registrations reuse it.
                FirebaseApp.getInstance("Secondary")
            } catch (e: Exception) {
                FirebaseApp.initializeApp(this, options, "Secondary")
            }

            val secondaryAuth = FirebaseAuth.getInstance(secondaryApp)

            // The login email is the shop ID plus a fixed domain, and the same string is stored as
            // "email" in the record. The password is the one generated when this activity was
            // created.
            secondaryAuth.createUserWithEmailAndPassword("$generatedShopId@retailhub.example", DEFAULT_PASSWORD)
                .addOnSuccessListener { result ->
                    val newRetailerUid = result.user!!.uid
                    saveToDatabase(newRetailerUid, shopUrl, ownerUrl)
                    // signOut runs right after the database write is started, without waiting for
                    // it. This only clears the secondary instance, so the dealer stays signed in
                    // on the default one.
                    secondaryAuth.signOut()
                }
                .addOnFailureListener { onFailure("Auth Error: ${it.message}") }

        } catch (e: Exception) {
            onFailure("System Error: ${e.message}")
        }
    }

    // Saves the retailer record
    private fun saveToDatabase(uid: String, shopUrl: String, ownerUrl: String) {
        binding.btnCreateAccount.text = "FINALIZING..."

        // Get Current Logged-in User (The Dealer/Owner)
        val currentUser = dealerAuth.currentUser

        // The new account's auth UID is stored both as a field and as the record's key. Balance
        // starts at 0 and is_banned starts at false.
        val retailerData = mapOf(
            "uid" to uid,
            "shop_name" to binding.etShopName.text.toString().trim(),
            "shop_id" to generatedShopId,
            "mobile" to binding.etMobile.text.toString().trim(),
            "email" to "$generatedShopId@retailhub.example",
            "register_number" to binding.etRegisterNo.text.toString().trim(),
            "owner_name" to binding.etOwnerName.text.toString().trim(),
            "address" to binding.etAddress.text.toString().trim(),
            "pincode" to binding.etPincode.text.toString().trim(),
            "balance" to 0,
            "is_banned" to false,
            "dealer_uid" to currentUser?.uid, // UID of the dealer who onboards this retailer
            "created_at" to System.currentTimeMillis(),
            "shop_image_url" to shopUrl,
            "owner_image_url" to ownerUrl
        )

        // The write uses the default app, so it is made as the signed-in dealer, not as the new
        // retailer.
        FirebaseDatabase.getInstance().getReference("retailers").child(uid)
            .setValue(retailerData)
            .addOnSuccessListener {
                // This is the only place the generated password is shown. The activity then
                // closes, and the next launch creates a new password.
                Toast.makeText(this, "Partner Onboarded Successfully! Default Pass: $DEFAULT_PASSWORD", Toast.LENGTH_LONG).show()
                finish()
            }
            .addOnFailureListener { onFailure("Database Error") }
    }

    /**
     * Resets the button so the user can retry. A retry starts over from the shop upload and keeps
     * the same shop ID and password.
     */
    private fun onFailure(msg: String) {
        Toast.makeText(this, "Error: $msg", Toast.LENGTH_SHORT).show()
        binding.btnCreateAccount.text = "RETRY REGISTRATION"
        binding.btnCreateAccount.isEnabled = true
    }

    /**
     * Builds 10 characters from a 56-character set that leaves out I, O, l, o, 0 and 1. It uses
     * SecureRandom.
     */
    private fun generatePassword(): String {
        val chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789"
        val random = SecureRandom()
        return (1..10).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    private fun generateNewId() {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        // The shop ID is the fixed prefix, followed by a three-digit number and one uppercase
        // letter. The refresh button can replace it at any time before submitting.
        val randomNum = Random.nextInt(100, 999)
        val randomChar = chars[Random.nextInt(chars.length)]
        generatedShopId = "ZORK$randomNum$randomChar"
        binding.tvGeneratedId.text = generatedShopId
    }
}
