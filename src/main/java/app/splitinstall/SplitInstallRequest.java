/*
 * Works out which feature modules an install request must download, starting from the Builder's
 * explicit modules. The constructor walks service, fragment, view and initial requests, registers
 * them with a SplitInstallManager, maps them to a feature, and either posts their instantiation to
 * the main thread when that feature and its dependencies are installed, or adds the feature to
 * moduleNames. Dialog factories are then bound per module, one level of dependencies is added, and
 * names the CameraInfoBase provider returns null for are removed. getModuleNames hands out a copy
 * of the result.
 */
package app.splitinstall;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import dialog.FeatureInstallDialogFactory;

import app.workflow.ActivityComponent;
import feature.CameraInfoBase;
import feature.DefaultActivityComponent;
import feature.InstalledFeatures;
import feature.ServiceLocator;
import feature.SplitRuntime;

import featurerequest.AppLifeCycleManager;
import featurerequest.FragmentRequest;
import featurerequest.ServiceRequest;
import featurerequest.ViewRequest;

import install.SplitInstallManagerFactory;

import instantiate.FragmentInstantiator;
import instantiate.InitialInstantiator;
import instantiate.ServiceInstantiator;
import instantiate.ViewInstantiator;

public class SplitInstallRequest {

    /**
     * Copied from the Builder and only read back through isSilence.
     */
    private boolean silence;
    /**
     * Public and mutable; starts as the explicit modules and grows with features of requests that
     * cannot run yet, then with their dependencies.
     */
    public Set<String> moduleNames;
    /**
     * Used for every class-to-feature and feature-to-dependency lookup in the constructor.
     */
    private ActivityComponent featureQuery = new DefaultActivityComponent();
    /**
     * Fetched from the ServiceLocator when the object is created, before the constructor body runs
     * and uses it.
     */
    private SplitInstallManagerFactory installManagerFactory = ServiceLocator.getInstance(SplitInstallManagerFactory.class);

    private SplitInstallRequest(Builder builder) {
        silence = builder.silence;
        SplitInstallManager browser = null;
        // If creating the manager from the split runtime's context throws, a second manager is
        // made from d_2's application; an exception there is not caught.
        try {
            browser = installManagerFactory.create(SplitRuntime.get().getSplitFileLogic().getContext());
        } catch (Exception e1) {
            e1.printStackTrace();
            browser = installManagerFactory.create(com.android.tools.ir.runtime.d_2.getInstance().getApplication());
        }
        // Copying into a HashSet collapses duplicate module names and drops insertion order.
        moduleNames = new HashSet<>(builder.modules);

        if(builder.serviceRequests.size() > 0){
            for (final ServiceRequest request : builder.serviceRequests) {
                // A service request with no implementation class is skipped entirely: not
                // registered, not instantiated, and no module added.
                if(featureQuery.queryFeatureServiceImpl(request.getClassName()) != null){
                    // The request's service class name is replaced by the looked-up implementation
                    // before registration, so the manager sees the implementation name.
                    request.setServiceClassName(featureQuery.queryFeatureServiceImpl(request.getClassName()));
                    browser.registerRequest(request);
                    final String subFeatureName = featureQuery.queryFeatureFromService(request.getClassName());
                    // Holds the feature plus its direct dependencies; stays empty when no feature
                    // is found, which the next check treats as nothing to install.
                    Set<String> superSet = new HashSet<>();
                    if(!TextUtils.isEmpty(subFeatureName)){
                        request.setFeatureName(subFeatureName);
                        superSet.add(subFeatureName);
                        superSet.addAll(featureQuery.queryFeatureDependency(subFeatureName));
                    }
                    // Example: feature a depends on b; with installed ids {a} containsAll fails
                    // and a joins moduleNames, with {a, b} the instantiation is posted.
                    if(TextUtils.isEmpty(subFeatureName) || InstalledFeatures.get().getIds().containsAll(superSet)){
                        // Posting to the main looper means the instance is created later on the
                        // main thread, not inside this loop.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run(){
                                ServiceInstantiator iss = new ServiceInstantiator(request);
                                iss.newInstance();
                            }
                        });
                    }else{
                        request.setFeatureName(subFeatureName);
                        // Only the feature itself is added here; its dependencies are added after
                        // all request lists have been processed.
                        moduleNames.add(subFeatureName);
                    }
                }
            }
        }

        if(builder.fragmentRequests.size() > 0){
            for (final FragmentRequest request : builder.fragmentRequests) {
                final String subFeatureName = featureQuery.queryFeatureFromFragment(request.getClassName());
                // Unlike service requests, fragment requests are registered even when no feature
                // is found for their class.
                browser.registerRequest(request);
                Set<String> superSet = new HashSet<>();
                if(!TextUtils.isEmpty(subFeatureName)){
                    request.setFeatureName(subFeatureName);
                    superSet.add(subFeatureName);
                    superSet.addAll(featureQuery.queryFeatureDependency(subFeatureName));
                }
                if(TextUtils.isEmpty(subFeatureName) || InstalledFeatures.get().getIds().containsAll(superSet)){
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run(){
                            FragmentInstantiator iss = new FragmentInstantiator(request);
                            iss.newInstance();
                        }
                    });
                }else{
                    // On this branch subFeatureName is already known to be non-empty, so the
                    // feature is always added.
                    if(!TextUtils.isEmpty(subFeatureName)){
                        request.setFeatureName(subFeatureName);
                        moduleNames.add(request.getFeatureName());
                    }
                }
            }
        }

        if(builder.viewRequests.size() > 0){
            for (final ViewRequest request : builder.viewRequests) {
                // A view request that already names a feature is skipped entirely: neither
                // registered, instantiated, nor added to moduleNames.
                if(TextUtils.isEmpty(request.getFeatureName())){
                    browser.registerRequest(request);
                    final String subFeatureName = featureQuery.queryFeatureFromView(request.getClassName());
                    Set<String> superSet = new HashSet<>();
                    if(!TextUtils.isEmpty(subFeatureName)){
                        request.setFeatureName(subFeatureName);
                        superSet.add(subFeatureName);
                        superSet.addAll(featureQuery.queryFeatureDependency(subFeatureName));
                    }
                    if(TextUtils.isEmpty(subFeatureName) || InstalledFeatures.get().getIds().containsAll(superSet)){
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run(){
                                ViewInstantiator iss = new ViewInstantiator(request);
                                iss.newInstance();
                            }
                        });
                    }else{
                        if(!TextUtils.isEmpty(subFeatureName)){
                            moduleNames.add(subFeatureName);
                            request.setFeatureName(subFeatureName);
                        }
                    }
                }
            }
        }

        if(builder.initialRequests.size() > 0){
            for (final AppLifeCycleManager request : builder.initialRequests) {
                // Initial requests are registered before the feature-name check, so one that
                // already names a feature is registered but neither instantiated nor added.
                browser.registerRequest(request);
                if(TextUtils.isEmpty(request.getFeatureName())){
                    final String subFeatureName = featureQuery.queryFeatureFromInitialName(request.getClassName());
                    Set<String> superSet = new HashSet<>();
                    if(!TextUtils.isEmpty(subFeatureName)){
                        request.setFeatureName(subFeatureName);
                        superSet.add(subFeatureName);
                        superSet.addAll(featureQuery.queryFeatureDependency(subFeatureName));
                    }
                    if(TextUtils.isEmpty(subFeatureName) || InstalledFeatures.get().getIds().containsAll(superSet)){
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run(){
                                InitialInstantiator iss = new InitialInstantiator(request);
                                iss.newInstance();
                            }
                        });
                    }else{
                        if(!TextUtils.isEmpty(subFeatureName)){
                            moduleNames.add(subFeatureName);
                            request.setFeatureName(subFeatureName);
                        }
                    }
                }
            }
        }


        // Factories are bound only to modules collected so far; dependency modules added below get
        // no dialog factory.
        if(builder.showDialog && builder.dialogFactory != null){
            for(String itemName: moduleNames){
                browser.registerBlockDialogFactory(itemName, builder.dialogFactory);
            }
        }

        // Dependencies go into a separate list because adding to moduleNames while iterating it
        // would throw ConcurrentModificationException.
        List<String>dependencyList = new ArrayList<>();
        for(String item: moduleNames){
            // Only one level is expanded: with a→{b} and b→{c}, {a} becomes {a, b}, not {a, b, c}.
            if(featureQuery.queryFeatureDependency(item) != null && featureQuery.queryFeatureDependency(item).size() > 0){
                dependencyList.addAll(featureQuery.queryFeatureDependency(item));
            }
        }

        moduleNames.addAll(dependencyList);

        // Drop module names that no provider knows about.
        Iterator<String> it = moduleNames.iterator();
        // Filtering runs last, so explicit modules, request features and dependencies alike are
        // removed when the provider returns null for them.
        while (it.hasNext()){
            String moduleName = it.next();
            if(ServiceLocator.getInstance(CameraInfoBase.class).provide(moduleName) == null){
                it.remove();
            }
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects modules and requests in insertion order; all lookup, registration and scheduling
     * happens in build(), so each build() call repeats that work.
     */
    public static class Builder {
        /**
         * Raw list; addModule only ever adds Strings, which the constructor copies into
         * moduleNames.
         */
        private final List modules = new ArrayList<>();
        private final List<ServiceRequest> serviceRequests = new ArrayList<>();
        private final List<FragmentRequest> fragmentRequests = new ArrayList<>();
        private final List<ViewRequest> viewRequests = new ArrayList<>();
        private final List<AppLifeCycleManager> initialRequests = new ArrayList<>();

        private boolean silence;
        /**
         * Takes effect only together with a non-null dialogFactory.
         */
        private boolean showDialog;
        private FeatureInstallDialogFactory dialogFactory;


        public Builder addServiceRequest(ServiceRequest request) {
            serviceRequests.add(request);
            return this;
        }

        public Builder addFragmentRequest(FragmentRequest request) {
            fragmentRequests.add(request);
            return this;
        }

        public Builder addViewRequest(ViewRequest request) {
            viewRequests.add(request);
            return this;
        }


        public Builder addModule(String moduleName) {
            modules.add(moduleName);
            return this;
        }

        public Builder addInitialRequest(AppLifeCycleManager request) {
            initialRequests.add(request);
            return this;
        }

        public Builder setSilence(boolean silence) {
            this.silence = silence;
            return this;
        }

        public Builder showDialog(boolean showDialog){
            this.showDialog = showDialog;
            return this;
        }

        /**
         * A later call replaces the earlier factory; only one is kept.
         */
        public Builder addFeatureInstallDialogFactory(FeatureInstallDialogFactory dialogFactory){
            this.dialogFactory = dialogFactory;
            return this;
        }

        public SplitInstallRequest build() {
            return new SplitInstallRequest(this);
        }
    }

    /**
     * The copy keeps callers from changing moduleNames through it; its order follows HashSet
     * iteration.
     */
    public List<String> getModuleNames() {
        return new ArrayList<>(moduleNames);
    }

    public boolean isSilence() {
        return silence;
    }

    @Override
    public String toString() {
        // Prints the final set after dependency expansion and filtering.
        return String.format("SplitInstallRequest{modulesNames=%s}", moduleNames);
    }

}
