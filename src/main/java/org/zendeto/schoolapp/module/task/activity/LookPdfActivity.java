/*
 * Shows a PDF inside the app with a PDFView. The intent supplies either a pdfUrl or a pdfFile
 * path. A pdfUrl is downloaded to local storage once storage permissions are granted, then opened;
 * a pdfFile path is opened directly. A loading indicator shows while the download waits and is
 * hidden when it completes or fails. One of the two extras must be present: with neither, openPdf
 * receives a null path and the File constructor throws.
 */
package org.zendeto.schoolapp.module.task.activity;

import android.text.TextUtils;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.filedownload.DownloadInfoConstants;
import org.zendeto.schoolapp.util.permission.PermissionUtils;

public class LookPdfActivity extends BaseTitleActivity {
    private PDFView pdfView;

    @Override
    protected int getContentResId() {
        return R.layout.activity_look_pdf;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("PDF文档");
        pdfView = findViewById(R.id.pdfView);
        String pdfUrl = getIntent().getStringExtra("pdfUrl");
        // A non-empty URL wins; the local path is read only when the URL is absent or empty.
        if (!TextUtils.isEmpty(pdfUrl)) {
            downloadPdf(pdfUrl);
        } else {
            openPdf(getIntent().getStringExtra("pdfFile"));
        }
    }

    public void downloadPdf(String url) {
        String pdfPath = DownloadInfoConstants.getFilePath(this, "pdf");
        //配置下载保存的地址
        String tempPdfPath = pdfPath + File.separator + "123123.pdf";
        // The download starts only inside onPermissionGranted; a denial shows a toast and leaves
        // the viewer empty.
        PermissionUtils.requestPermissions(this, 1000,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // setForceReDownload makes the downloader fetch again even when a finished
                        // file already exists at this path.
                        FileDownloader.getImpl().create(url).setPath(tempPdfPath).setForceReDownload(true)
                                .setListener(new FileDownloadListener() {

                                    @Override
                                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                        //等待，已经进入下载队
                                        showLoading(true);
                                    }

                                    // progress, paused and warn must be overridden because the
                                    // listener declares them abstract; they are left empty, so
                                    // only pending, completed and error change the screen.
                                    @Override
                                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                    }

                                    @Override
                                    protected void completed(BaseDownloadTask task) {
                                        // The finished file is opened before the indicator is
                                        // hidden.
                                        openPdf(tempPdfPath);
                                        hideLoading();
                                    }

                                    @Override
                                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                    }

                                    @Override
                                    protected void error(BaseDownloadTask task, Throwable e) {
                                        // A failed download only hides the indicator; no message
                                        // is shown and nothing is opened.
                                        hideLoading();
                                    }

                                    @Override
                                    protected void warn(BaseDownloadTask task) {

                                    }
                                }).start();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                        GlobalUtil.showToast(getResources().getString(R.string.tip_deny_camera_permission));
                    }

                });

    }


    private void openPdf(String pdfPath) {
        File pdfFile = new File(pdfPath);
        // Rendering starts at the first page, draws annotations, adds a draggable scroll handle
        // and sets spacing between pages; page errors are ignored.
        pdfView.fromFile(pdfFile)
                .defaultPage(0)
                .onPageChange((page, pageCount) -> {
                })
                .enableAnnotationRendering(true)
                .onLoad(nbPages -> {
                    pdfView.getDocumentMeta();
                    // Once the document loads, its table of contents is walked, starting with a
                    // one-dash prefix.
                    printBookmarksTree(pdfView.getTableOfContents(), "-");
                })
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                    }
                }).load();
    }


    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            // Each level down adds one dash to the prefix, and bookmarks without children end the
            // recursion.
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }


}
