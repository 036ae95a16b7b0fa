/*
 * Lets the user pick an image and stores it as the custom overlay. A click on the action button
 * goes to checkPermissionAndPick, which either asks for READ_EXTERNAL_STORAGE or opens the
 * document picker. The picker's result reaches handleImageUri, which takes a persistable read
 * grant, copies the bytes to custom-overlay.png in the external cache, and passes the Uri path to
 * the activity-scoped AssetViewModel. Both launchers are created in onCreate, before any click can
 * use them.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.extensions.InstalledAppsLoader;
import app.ui.binding.ActionBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.Lazy;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.internal.Reflection;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.AssetViewModel;

/**
 * Lets the user pick a custom overlay image from storage.
 */
public final class AssetPickerFragment extends AssetPickerFragmentBase {
    /**
     * Set in onCreateView; the click and layout calls check it for null before use.
     */
    private ActionBinding binding;
    private ActivityResultLauncher<String> permissionLauncher;
    private ActivityResultLauncher<Intent> pickerLauncher;

    /**
     * Resolved on the first getValue through the three provider classes, so it uses the host
     * activity's store, factory and extras, and the AssetViewModel is shared with the activity.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AssetViewModel.class), new ViewModelStoreProvider(this), new ViewModelCreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity-result launchers must be registered before the fragment is started, so both are
        // created here rather than at click time.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    // A grant goes straight on to the picker; a denial only shows a toast, and
                    // only if a context is still available.
                    if (Boolean.TRUE.equals(isGranted)) openImagePicker(); // Permission granted! Launch the picker.
                    else {
                        Context context = getContext();
                        if (context != null)
                            InstalledAppsLoader.showToast(context, "Permission denied", Toast.LENGTH_SHORT);
                    }
                }
        );
        pickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                activityResult -> {
                    // The result code is not checked; any result that lacks a data Intent or a Uri
                    // is dropped without a message.
                    if (activityResult != null) {
                        Intent resultData = activityResult.getData();
                        if (resultData != null) {
                            Uri imageUri = resultData.getData();
                            if (imageUri != null) handleImageUri(imageUri);
                        }
                    }
                }
        );
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        // The superclass view is discarded. The layout comes from ActionBinding, with attachToRoot
        // false because the container adds the returned root itself.
        super.onCreateView(inflater, container, savedInstanceState);
        binding = ActionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) binding.getRoot().requestLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding != null) binding.actionButton.setOnClickListener(__ -> checkPermissionAndPick());
    }

    private AssetViewModel getViewModel() {
        return (AssetViewModel) viewModel.getValue();
    }

    private void openImagePicker() {
        try {
            if (pickerLauncher != null) {
                // ACTION_OPEN_DOCUMENT together with the persistable grant flag lets
                // handleImageUri keep read access to the Uri afterwards. EXTRA_LOCAL_ONLY asks
                // providers for on-device content only.
                Intent picker = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                picker.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                picker.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                picker.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                picker.setType("image/*");
                pickerLauncher.launch(Intent.createChooser(picker, "Select a file"));
            }
        } catch (Exception e) {
            // Any exception while building or launching the chooser is printed and otherwise
            // ignored, so a failed launch shows nothing to the user.
            e.printStackTrace();
        }
    }

    private void handleImageUri(Uri uri) {
        final Context context = getContext();
        if (context == null) return;
        InstalledAppsLoader.showToast(context, "Image loaded!", Toast.LENGTH_SHORT);
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
        );
        this.copyImageToCache(uri);

        /* now, the uri is accessible **/
        String uriPath = uri.getPath();
        if (uriPath != null) getViewModel().updateCustomFile(uriPath);
    }

    /**
     * On API 30 without READ_EXTERNAL_STORAGE, the permission request runs and a grant then
     * reaches openImagePicker through permissionLauncher. On API 33 or later, when already
     * granted, or when the context is null, the picker opens directly.
     */
    private void checkPermissionAndPick() {
        Context context = getContext();
        boolean androidVersionIsOld = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
        // Below Android 13, reading the picked image needs READ_EXTERNAL_STORAGE
        if (androidVersionIsOld && context != null && InstalledAppsLoader.checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (permissionLauncher != null)
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE); // Not granted? Ask the user!
        } else openImagePicker(); // Already granted (or on Android 13+)? Just open the picker directly!
    }

    /**
     * Copies the picked image into the external cache as custom-overlay.png.
     */
    private void copyImageToCache(final Uri uri) {
        try {
            final Context context = getContext();
            if (context == null) return;
            // Each pick overwrites the same file name in the external cache directory.
            // Try-with-resources closes both streams even when copying throws.
            try (final InputStream input = context.getContentResolver().openInputStream(uri);
                 final FileOutputStream output = new FileOutputStream(
                         new File(
                                 context.getExternalCacheDir(),
                                 "custom-overlay.png"
                         )
                 )) {
                // If openInputStream returns null, the output file is still created, so it is left
                // empty. Bytes are copied with Kotlin's default buffer size of 8 KiB.
                if (input != null) ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
            }
        } catch (Exception e) {
            // Open or copy failures are printed and swallowed, so handleImageUri goes on to update
            // the view model regardless.
            e.printStackTrace();
        }
    }
}
