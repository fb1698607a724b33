/*
 * Runs a GPU image filter over one bitmap offscreen. It creates an EGL pbuffer the size of the
 * bitmap, lets the filter renderer draw into it, and reads the pixels back, flipped, into a
 * mutable copy of the input. ImageFilterProcessor owns the filter, the bitmap renderer and an
 * EglRenderer. In async mode all GL work is posted, in call order, to a dedicated handler thread;
 * otherwise it runs on the calling thread. A frame is drawn after each filter or intensity change
 * and after renderFrame, and the listener is notified once the result bitmap holds the new pixels.
 * Because the EGL context belongs to the thread that created it, draws requested on any other
 * thread are skipped.
 */
package com.minebex.maker.photoeditor.utils;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.os.Handler;
import android.os.HandlerThread;

import com.aplus.camera.android.filter.core.GPUImageFilter;
import com.aplus.camera.android.filter.image.BitmapImageFilter;
import com.aplus.camera.android.filter.render.FilterRenderer;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class ImageFilterProcessor {
    boolean stateFlag = false;

    public interface OnFrameDoneListener {
        void onFrameDone();
    }
    /**
     * Replaced on the caller's thread by setFilter even in async mode, so getIntensity and
     * supportsIntensity read the new filter before the GPU thread has applied it.
     */
    private GPUImageFilter filter;
    private BitmapImageFilter imageRenderer;
    private EglRenderer eglRenderer;

    /**
     * Both stay null when async is false. In async mode every GL step goes through handler so it
     * runs on the thread that initialized EGL.
     */
    private Handler handler;
    private HandlerThread thread;
    private boolean async;

    /**
     * Overwritten by each frame; sourceBitmap is left untouched and is the image the renderer
     * samples.
     */
    private Bitmap resultBitmap;
    private Bitmap sourceBitmap;

    /**
     * 被设计为串行的image filter处理流程
     * 用法为
     * 1，new了之后立即初始化EGL（async时在新建的GPU线程中），加载待处理Bitmap
     * 2，setFilter(final GPUImageFilter filter)
     * 3，renderFrame()提交一帧渲染请求（async时抛给GPU线程），完成后将发出callback
     * 4，getResultBitmap()返回处理后的Bitmap
     * @param bitmap
     * @param listener
     * @param async
     */
    public ImageFilterProcessor(Bitmap bitmap, OnFrameDoneListener listener, boolean async) {
        this.async = async;
        filter = new GPUImageFilter();
        sourceBitmap = bitmap;
        if (AppUtils.shouldResetState()) {
            stateFlag = false;
        }
        imageRenderer = new BitmapImageFilter(filter);
        if (AppUtils.shouldResetState()) {
            stateFlag = false;
        }
        // ARGB_8888 stores four bytes per pixel, so each int of RGBA readback fills exactly one
        // pixel. The copy's size also fixes the pbuffer and buffer sizes in EglRenderer.
        resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (AppUtils.shouldResetState()) {
            stateFlag = false;
        }
        imageRenderer.setImage(sourceBitmap, false);
        if (AppUtils.shouldResetState()) {
            stateFlag = false;
        }
        eglRenderer = new EglRenderer(resultBitmap, listener);
        if (AppUtils.shouldResetState()) {
            stateFlag = false;
        }
        if (this.async) {
            thread = new HandlerThread("OfflineProcesser Thread");
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
            thread.start();
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
            handler = new Handler(thread.getLooper());
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
            // This is the first message on the new looper, so EGL setup runs before any setFilter
            // or renderFrame post made after the constructor returns, and the context becomes
            // current on that thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (AppUtils.shouldResetState()) {
                        stateFlag = false;
                    }
                    eglRenderer.initEgl();
                    if (AppUtils.shouldResetState()) {
                        stateFlag = false;
                    }
                    eglRenderer.attachRenderer(imageRenderer);
                }
            });
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
        } else {
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
            eglRenderer.initEgl();
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
            eglRenderer.attachRenderer(imageRenderer);
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
        }
    }


    /**
     * A null filter is ignored and the current one kept. Applying a filter also draws a frame, so
     * the listener fires after each change.
     */
    public void setFilter(final GPUImageFilter filter) {
        if (filter == null)
            return;
        this.filter = filter;
        if (AppUtils.shouldResetState()) {
            stateFlag = false;
        }
        if (!async) {
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
            eglRenderer.applyFilter(filter);
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
        } else {
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (AppUtils.shouldResetState()) {
                        stateFlag = false;
                    }
                    eglRenderer.applyFilter(filter);
                    if (AppUtils.shouldResetState()) {
                        stateFlag = false;
                    }
                }
            });
        }
    }

    /**
     * In sync mode the draw, readback and callback all finish before this returns. In async mode
     * they run later on the GPU thread, and completion is known only through the callback.
     */
    public void renderFrame() {
        if (!async) {
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
            eglRenderer.renderToBitmap();
        } else {
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (AppUtils.shouldResetState()) {
                        stateFlag = false;
                    }
                    eglRenderer.renderToBitmap();
                }
            });
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
        }
    }

    public void setIntensity(final float intensity) {
        if (AppUtils.shouldResetState()) {
            stateFlag = false;
        }
        // Set on the caller's thread, so the new value is already in place when any queued draw
        // runs.
        filter.setIntensity(intensity);
        if (!async) {
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
            renderFrame();
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
        } else {
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
            // renderFrame posts again in async mode, so this draw runs one message later than a
            // direct renderFrame call would.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    renderFrame();
                    if (AppUtils.shouldResetState()) {
                        stateFlag = false;
                    }
                }
            });
        }
    }

    public boolean supportsIntensity() {
        return filter.isSupportIntensity();
    }

    /**
     * Clearing the callback first stops later draws from notifying the listener. Teardown goes
     * filter, texture, then EGL; in async mode it runs on the GPU thread where those resources
     * were created. Errors are printed, not thrown.
     */
    public void destroy() {
        try {
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
            eglRenderer.setCallback(null);
            if (!async) {
                if (AppUtils.shouldResetState()) {
                    stateFlag = false;
                }
                filter.destroy();
                if (AppUtils.shouldResetState()) {
                    stateFlag = false;
                }
                imageRenderer.deleteTexture();
                if (AppUtils.shouldResetState()) {
                    stateFlag = false;
                }
                eglRenderer.release();
            } else {
                if (AppUtils.shouldResetState()) {
                    stateFlag = false;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            filter.destroy();
                            if (AppUtils.shouldResetState()) {
                                stateFlag = false;
                            }
                            imageRenderer.deleteTexture();
                            if (AppUtils.shouldResetState()) {
                                stateFlag = false;
                            }
                            eglRenderer.release();
                            if (AppUtils.shouldResetState()) {
                                stateFlag = false;
                            }
                        } catch (Throwable e) {
                            if (AppUtils.shouldResetState()) {
                                stateFlag = false;
                            }
                            e.printStackTrace();
                        }
                    }
                });
            }
            // quitSafely lets messages already queued, including the posted release, run before
            // the looper stops. Only the async mode has a thread.
            if (thread != null)
                thread.quitSafely();
            if (AppUtils.shouldResetState()) {
                stateFlag = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public float getIntensity() {
        return filter.getIntensity();
    }

    /**
     * The same object on every call; its pixels are rewritten in place after each frame.
     */
    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }






    /**
     * Holds the EGL display, context and pbuffer surface for one bitmap size, plus the buffers
     * used to read frames back. initEgl must run before attachRenderer, any draw or release, on
     * the thread that will do all later GL work.
     */
    public static class EglRenderer {
        EGL10 egl;
        EGLDisplay display;
        EGLConfig config;
        EGLConfig[] configs;
        GL10 gl;
        EGLSurface surface;
        EGLContext context;
        /**
         * Name of the thread that ran initEgl. Renderer setup and drawing go ahead only when the
         * current thread has this name.
         */
        String threadName;
        int width;
        int height;
        /**
         * Readback scratch: pixelBuffer receives GL rows bottom-up, pixels holds them reordered
         * top-down, and pixelWrapper views pixels for the copy into the bitmap.
         */
        private int[] pixels;
        private IntBuffer pixelBuffer;
        private IntBuffer pixelWrapper;
        private Bitmap bitmap;
        private OnFrameDoneListener callback;
        FilterRenderer renderer;
        boolean guardFlag = false;

        public EglRenderer(Bitmap bitmap, OnFrameDoneListener listener) {
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            this.bitmap = bitmap;
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            width = bitmap.getWidth();
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            height = bitmap.getHeight();
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            // One int per pixel, matching the four RGBA bytes per pixel that glReadPixels writes.
            pixelBuffer = IntBuffer.allocate(width * height);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            pixels = new int[width * height];
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            pixelWrapper = IntBuffer.wrap(pixels);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            callback = listener;
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
        }

        /**
         * Setup gives the renderer the chosen config and the full bitmap size as its surface size.
         * Called from another thread, the renderer is stored but not set up.
         */
        public void attachRenderer(FilterRenderer renderer) {
            this.renderer = renderer;
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            // GL calls are only made on the thread that created the EGL context
            if (!Thread.currentThread().getName().equals(threadName)) {
            }
            else
            {
                if (AppUtils.shouldResetState()) {
                    guardFlag = false;
                }
                this.renderer.onSurfaceCreated(this.gl, this.config);
                if (AppUtils.shouldResetState()) {
                    guardFlag = false;
                }
                this.renderer.onSurfaceChanged(this.gl, width, height);
                if (AppUtils.shouldResetState()) {
                    guardFlag = false;
                }
            }
        }

        /**
         * Does nothing until a renderer is attached, or when called off the EGL thread. Otherwise
         * it draws, reads the frame into bitmap and only then notifies the callback, so the
         * listener sees finished pixels.
         */
        private void drawFrame(Bitmap bitmap) {
            if (renderer == null) {
                if (AppUtils.shouldResetState()) {
                    guardFlag = false;
                }
            }
            else
            {
                if (!Thread.currentThread().getName().equals(threadName)) {
                }
                else
                {
                    if (AppUtils.shouldResetState()) {
                        guardFlag = false;
                    }
                    renderer.onDrawFrame(gl);
                    if (AppUtils.shouldResetState()) {
                        guardFlag = false;
                    }
                    renderer.onDrawFrame(gl);
                    if (AppUtils.shouldResetState()) {
                        guardFlag = false;
                    }
                    readPixels(bitmap);
                    if (AppUtils.shouldResetState()) {
                        guardFlag = false;
                    }
                    if (this.callback != null) {
                        if (AppUtils.shouldResetState()) {
                            guardFlag = false;
                        }
                        callback.onFrameDone();
                        if (AppUtils.shouldResetState()) {
                            guardFlag = false;
                        }
                    }
                }
            }
        }

        private void readPixels(Bitmap bitmap) {
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            // Rewinding lets glReadPixels fill from the start; the array behind this heap buffer
            // is then read directly.
            pixelBuffer.position(0);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA,
                    GL10.GL_UNSIGNED_BYTE, pixelBuffer);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            int[] glPixels = pixelBuffer.array();
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            for (int i = 0; i < height; i++)

            {
                for (int j = 0; j < width; j++)

                {
                    // GL rows start at the bottom and bitmap rows at the top, so GL row i lands at
                    // row height - i - 1. With height 3 and width 2, GL row 0 at indices 0-1 goes
                    // to bitmap row 2 at indices 4-5.
                    pixels[(height - i - 1) * width + j] = glPixels[i * width + j];
                }
            }
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            // copyPixelsFromBuffer reads from the buffer's current position, so it must be 0 to
            // fill the bitmap from its first pixel.
            pixelWrapper.position(0);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            bitmap.copyPixelsFromBuffer(pixelWrapper);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
        }

        /**
         * Unbinds first, then destroys the surface and context, and terminates the display last.
         */
        public void release() {
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            renderer.onDrawFrame(gl);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            renderer.onDrawFrame(gl);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            // Drops the current binding so the surface and context are no longer current when they
            // are destroyed below.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            egl.eglDestroySurface(display, surface);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            egl.eglDestroyContext(display, context);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            egl.eglTerminate(display);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
        }

        public void initEgl() {
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            int[] ver = new int[2];
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            // The pbuffer has the bitmap's dimensions, so readPixels covers the whole surface in
            // one call.
            int[] attrs = { EGL10.EGL_WIDTH, width,

                    EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE };
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            // step1 : Get EGL and EGLDisplay
            egl = (EGL10) EGLContext.getEGL();
            display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            // ver receives the EGL major and minor version and is not read afterwards.
            egl.eglInitialize(display, ver);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            // step2 : choose EGLConfig
            config = chooseConfig();
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            // step3 : get EGLContext from EGLConfig
            int[] contextAttribs = new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION,
                    2,

                    EGL14.EGL_NONE };
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            // Client version 2 matches the ES2 renderable bit requested in chooseConfig; no
            // context is shared.
            context = egl.eglCreateContext(display, config,
                    EGL10.EGL_NO_CONTEXT, contextAttribs);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            // step4 : create EGLSurface
            surface = egl.eglCreatePbufferSurface(display, config, attrs);
            // step5 : bind EGLSurface and EGLContext
            egl.eglMakeCurrent(display, surface, surface, context);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            // step6 : get GL10 from context
            gl = (GL10) context.getGL();
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            // Recorded only after the context is current here. Until then threadName is null, so
            // every name check fails and no GL call is made.
            threadName = Thread.currentThread().getName();
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
        }

        /**
         * Asks for 8 bits per RGBA channel, no depth or stencil buffer, and ES2 support, then
         * takes the first match.
         */
        private EGLConfig chooseConfig() {
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            int[] attribList = new int[] { EGL10.EGL_DEPTH_SIZE, 0,

                    EGL10.EGL_STENCIL_SIZE, 0,

                    EGL10.EGL_RED_SIZE, 8,

                    EGL10.EGL_GREEN_SIZE, 8,

                    EGL10.EGL_BLUE_SIZE, 8,

                    EGL10.EGL_ALPHA_SIZE, 8,

                    EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE };
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            int[] num_config = new int[1];
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            // The first call passes no array and only counts matches; the second fills an array of
            // that size. With no match the array is empty and configs[0] throws.
            egl.eglChooseConfig(display, attribList, null, 0, num_config);
            int numConfigs = num_config[0];
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            configs = new EGLConfig[numConfigs];
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            egl.eglChooseConfig(display, attribList, configs, numConfigs,
                    num_config);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            return configs[0];
        }

        public void setCallback(OnFrameDoneListener listener) {
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            callback = listener;
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
        }

        public void renderToBitmap() {
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            drawFrame(bitmap);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
        }

        /**
         * Passes null as the second setFilter argument, then draws, so the new filter shows in the
         * result bitmap at once.
         */
        public void applyFilter(GPUImageFilter filter) {
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            renderer.setFilter(filter, null);
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
            renderToBitmap();
            if (AppUtils.shouldResetState()) {
                guardFlag = false;
            }
        }
    }

}
