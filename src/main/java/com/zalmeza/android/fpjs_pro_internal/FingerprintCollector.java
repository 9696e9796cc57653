/*
 * Gathers 34 signal entries and three device identifiers from the FingerprintRequest's providers,
 * readers and system services. It packs them into an ApiRequest, sends that through a RequestTask
 * with the sender, and returns the response body as an HttpResponse. Most sources are read one by
 * one: a failure, null or empty value yields an entry with AbsentState and no value rather than
 * stopping the collection. Timestamp entries are built first through the request's TimestampReader
 * but placed near the end, so the list order follows array indices, not call order. The fields are
 * fixed per collector and copied into every request.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.pm.PackageManager;

import com.zalmeza.android.fingerprint.fingerprinting_signals.CameraListSignal;
import com.zalmeza.android.fingerprint.fingerprinting_signals.InputDevicesV2Signal;
import com.zalmeza.android.fingerprint.fingerprinting_signals.ManufacturerNameSignal;
import com.zalmeza.android.fingerprint.fingerprinting_signals.SensorsSignal;

import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;

/**
 * Builds one device snapshot per call from the request's sources and posts it with the configured
 * endpoint, key and SDK version.
 */
public final class FingerprintCollector {
    /**
     * Cast to ConfigurationImpl when the RequestTask is built, so any other Configuration fails at
     * that cast.
     */
    public final Configuration sender;
    public final String endpointUrl;
    public final String apiKey;
    public final String sdkVersion;
    public final String packageName;
    public final boolean extendedResponseFormat;
    /**
     * Passed unchanged into every ApiRequest.
     */
    public final List integrationInfo;

    public FingerprintCollector(Configuration sender, String endpointUrl, String apiKey, String sdkVersion, String packageName, boolean extendedResponseFormat, List integrationInfo) {
        this.sender = sender;
        this.endpointUrl = endpointUrl;
        this.apiKey = apiKey;
        this.sdkVersion = sdkVersion;
        this.packageName = packageName;
        this.extendedResponseFormat = extendedResponseFormat;
        this.integrationInfo = integrationInfo;
    }

    /**
     * Runs synchronously on the calling thread. Errors from sources and from the request are
     * caught and turned into absent signals or a null body. What still escapes are
     * NoWhenBranchMatchedException from an unexpected result type, failing casts and non-Exception
     * throwables.
     */
    public final HttpResponse collect(
            FingerprintRequest fingerprintRequest,
            Map tags,
            String linkedId
    ) throws Throwable {
        // Starts as an empty string so that, if the provider throws, the request gets "" and not
        // null.
        String androidId = "";

        // The reader always yields a triple; under the pair key only its first two values are
        // kept.
        FingerprintResult pairResult = fingerprintRequest.timestampReader.readTimestamps(TimestampPairKey.INSTANCE.value());
        if (pairResult instanceof SuccessResult) {
            TimestampTriple timestamps = (TimestampTriple) ((SuccessResult) pairResult).value;
            pairResult = new SuccessResult(new Pair<>(timestamps.first, timestamps.second));
        } else if (!(pairResult instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        // An ErrResult gives a null pair, which makes both pair signals absent.
        Pair pair = (Pair) ResultUtils.getValueOrNull(pairResult);
        Long pairFirst = pair != null ? (Long) pair.getFirst() : null;
        Long pairSecond = pair != null ? (Long) pair.getSecond() : null;
        // Each Long becomes its decimal text, for example 1234L gives "1234" with PresentState; a
        // null Long gives a null value with AbsentState.
        Pair<PairFirstTimestampSignal, PairSecondTimestampSignal> pairSignals = new Pair<>(
                new PairFirstTimestampSignal(pairFirst != null ? pairFirst.toString() : null,
                        pairFirst == null ? AbsentState.INSTANCE : PresentState.INSTANCE),
                new PairSecondTimestampSignal(pairSecond != null ? pairSecond.toString() : null,
                        pairSecond == null ? AbsentState.INSTANCE : PresentState.INSTANCE)
        );

        // Same reading as above, but all three values of the triple are kept.
        FingerprintResult tripleResult = fingerprintRequest.timestampReader.readTimestamps(TimeTripleKey.INSTANCE.value());
        if (tripleResult instanceof SuccessResult) {
            TimestampTriple timestamps = (TimestampTriple) ((SuccessResult) tripleResult).value;
            tripleResult = new SuccessResult(new Triple<>(timestamps.first, timestamps.second, timestamps.third));
        } else if (!(tripleResult instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        Triple triple = (Triple) ResultUtils.getValueOrNull(tripleResult);
        Long tripleFirst = triple != null ? (Long) triple.getFirst() : null;
        Long tripleSecond = triple != null ? (Long) triple.getSecond() : null;
        Long tripleThird = triple != null ? (Long) triple.getThird() : null;
        Triple<ProcessTimeSignal, TimeTripleSecondSignal, ThreadTimeSignal> timeSignals = new Triple<>(
                new ProcessTimeSignal(tripleFirst != null ? tripleFirst.toString() : null,
                        tripleFirst == null ? AbsentState.INSTANCE : PresentState.INSTANCE),
                new TimeTripleSecondSignal(tripleSecond != null ? tripleSecond.toString() : null,
                        tripleSecond == null ? AbsentState.INSTANCE : PresentState.INSTANCE),
                new ThreadTimeSignal(tripleThird != null ? tripleThird.toString() : null,
                        tripleThird == null ? AbsentState.INSTANCE : PresentState.INSTANCE)
        );

        // A third read with its own key, mapped exactly like the previous triple.
        FingerprintResult otherTripleResult = fingerprintRequest.timestampReader.readTimestamps(OtherTimeTripleKey.INSTANCE.value());
        if (otherTripleResult instanceof SuccessResult) {
            TimestampTriple timestamps = (TimestampTriple) ((SuccessResult) otherTripleResult).value;
            otherTripleResult = new SuccessResult(new Triple<>(timestamps.first, timestamps.second, timestamps.third));
        } else if (!(otherTripleResult instanceof ErrResult)) {
            throw new NoWhenBranchMatchedException();
        }
        Triple otherTriple = (Triple) ResultUtils.getValueOrNull(otherTripleResult);
        Long otherFirst = otherTriple != null ? (Long) otherTriple.getFirst() : null;
        Long otherSecond = otherTriple != null ? (Long) otherTriple.getSecond() : null;
        Long otherThird = otherTriple != null ? (Long) otherTriple.getThird() : null;
        Triple<OtherTimeFirstSignal, OtherTimeSecondSignal, OtherTimeThirdSignal> otherTimeSignals = new Triple<>(
                new OtherTimeFirstSignal(otherFirst != null ? otherFirst.toString() : null,
                        otherFirst == null ? AbsentState.INSTANCE : PresentState.INSTANCE),
                new OtherTimeSecondSignal(otherSecond != null ? otherSecond.toString() : null,
                        otherSecond == null ? AbsentState.INSTANCE : PresentState.INSTANCE),
                new OtherTimeThirdSignal(otherThird != null ? otherThird.toString() : null,
                        otherThird == null ? AbsentState.INSTANCE : PresentState.INSTANCE)
        );

        // Every index from 0 to 33 is assigned below. A new signal needs a larger array and its
        // own index, or an unassigned slot would reach the list as null.
        SignalEntry[] entries = new SignalEntry[34];
        ManufacturerNameSignal manufacturerNameSignal = fingerprintRequest.signalsProvider.getManufacturerNameSignal();
        String manufacturerKey = ManufacturerNameKey.INSTANCE.value();
        ManufacturerNameEmptyCheck manufacturerCheck = ManufacturerNameEmptyCheck.INSTANCE;
        ValueMapper valueMapper = ValueMapper.INSTANCE;
        // createSignalResult makes the entry absent when the signal is null or the check reports
        // its value empty. Otherwise it stores the value as passed through the mapper.
        entries[0] = SignalMapper2.createSignalResult(manufacturerNameSignal, manufacturerKey, manufacturerCheck, valueMapper);
        entries[1] = SignalMapper2.createSignalResult(fingerprintRequest.signalsProvider.getModelNameSignal(), ModelNameKey.INSTANCE.value(), ModelNameEmptyCheck.INSTANCE, valueMapper);
        entries[2] = SignalMapper2.createSignalResult(fingerprintRequest.signalsProvider.getTotalRamSignal(), TotalRamKey.INSTANCE.value(), TotalRamEmptyCheck.INSTANCE, valueMapper);
        entries[3] = SignalMapper2.createSignalResult(fingerprintRequest.signalsProvider.getTotalInternalStorageSpaceSignal(), InternalStorageKey.INSTANCE.value(), InternalStorageEmptyCheck.INSTANCE, valueMapper);
        // CPU info uses its own mapper instead of the plain ValueMapper.
        entries[4] = SignalMapper2.createSignalResult(fingerprintRequest.signalsProvider.getProcCpuInfoV2Signal(), CpuInfoKey.INSTANCE.value(), CpuInfoEmptyCheck.INSTANCE, CpuInfoMapper.INSTANCE);
        SensorsSignal sensorsSignal = fingerprintRequest.signalsProvider.getSensorsSignal();
        String sensorsKey = SensorsKey.INSTANCE.value();
        SensorInfoMapper sensorMapper = SensorInfoMapper.INSTANCE;
        ListEmptyCheck listCheck = ListEmptyCheck.INSTANCE;
        // Sensors, input devices and cameras share one list empty check and wrap their element
        // mapper in a ListMapLambda.
        entries[5] = SignalMapper2.createSignalResult(sensorsSignal, sensorsKey, listCheck, new ListMapLambda(sensorMapper));
        InputDevicesV2Signal inputDevicesV2Signal = fingerprintRequest.signalsProvider.getInputDevicesV2Signal();
        String inputDevicesKey = InputDevicesKey.INSTANCE.value();
        InputDeviceInfoMapper inputDeviceMapper = InputDeviceInfoMapper.INSTANCE;
        entries[6] = SignalMapper2.createSignalResult(inputDevicesV2Signal, inputDevicesKey, listCheck, new ListMapLambda(inputDeviceMapper));
        entries[7] = SignalMapper2.createSignalResult(fingerprintRequest.signalsProvider.getBatteryHealthSignal(), BatteryHealthKey.INSTANCE.value(), BatteryHealthEmptyCheck.INSTANCE, valueMapper);
        entries[8] = SignalMapper2.createSignalResult(fingerprintRequest.signalsProvider.getBatteryFullCapacitySignal(), BatteryCapacityKey.INSTANCE.value(), BatteryCapacityEmptyCheck.INSTANCE, valueMapper);
        CameraListSignal cameraListSignal = fingerprintRequest.signalsProvider.getCameraListSignal();
        String cameraListKey = CameraListKey.INSTANCE.value();
        CameraInfoMapper cameraMapper = CameraInfoMapper.INSTANCE;
        entries[9] = SignalMapper2.createSignalResult(cameraListSignal, cameraListKey, listCheck, new ListMapLambda(cameraMapper));
        // This entry is keyed by DefaultFileNameProvider's value, so changing what that provider
        // returns also renames this signal's key.
        entries[10] = SignalMapper2.createSignalResult(fingerprintRequest.signalsProvider.getGlesVersionSignal(), DefaultFileNameProvider.INSTANCE.value(), GlesVersionEmptyCheck.INSTANCE, valueMapper);
        entries[11] = SignalMapper2.createSignalResult(fingerprintRequest.signalsProvider.getAbiTypeSignal(), AbiTypeKey.INSTANCE.value(), AbiTypeEmptyCheck.INSTANCE, valueMapper);
        entries[12] = SignalMapper2.createSignalResult(fingerprintRequest.signalsProvider.getCoresCountSignal(), CoresCountKey.INSTANCE.value(), CoresCountEmptyCheck.INSTANCE, valueMapper);
        // Text that is null or empty by StringEmptyCheck becomes an absent entry; entries 13 to 15
        // differ only in lambda and key.
        entries[13] = SignalMapper2.createStringResult((String) SafeCall.run(new PrimaryTextLambda(fingerprintRequest)), PrimaryTextKey.INSTANCE.value());
        entries[14] = SignalMapper2.createStringResult((String) SafeCall.run(new SecondaryTextLambda(fingerprintRequest)), SecondaryTextKey.INSTANCE.value());
        entries[15] = SignalMapper2.createStringResult((String) SafeCall.run(new TertiaryTextLambda(fingerprintRequest)), TertiaryTextKey.INSTANCE.value());
        // The request builds this entry itself, so its state is not decided here.
        entries[16] = fingerprintRequest.additionalSignal();
        // The entry carries the whole dual value object; only its first part decides presence, so
        // an empty first part makes it absent even if the second part has data.
        entries[17] = new FirstValuesSignal(fingerprintRequest.dualValues.getValue(),
                fingerprintRequest.dualValues.getValue().first.isEmpty() ? AbsentState.INSTANCE : PresentState.INSTANCE);
        // The mirror of the previous entry: presence follows the second part only.
        entries[18] = new SecondValuesSignal(fingerprintRequest.dualValues.getValue(),
                fingerprintRequest.dualValues.getValue().second.isEmpty() ? AbsentState.INSTANCE : PresentState.INSTANCE);
        // userProfileInfo() is called twice per entry; each field is absent when null. The
        // provider leaves all of them null on failure, and the managed-profile flag is null below
        // API 30.
        entries[19] = new UserCountSignal(fingerprintRequest.userProfileInfo().userCount,
                fingerprintRequest.userProfileInfo().userCount == null ? AbsentState.INSTANCE : PresentState.INSTANCE);
        entries[20] = new ManagedProfileSignal(fingerprintRequest.userProfileInfo().managedProfile,
                fingerprintRequest.userProfileInfo().managedProfile == null ? AbsentState.INSTANCE : PresentState.INSTANCE);
        entries[21] = new SystemUserSignal(fingerprintRequest.userProfileInfo().systemUser,
                fingerprintRequest.userProfileInfo().systemUser == null ? AbsentState.INSTANCE : PresentState.INSTANCE);

        // Cast to PackageSignatureProvider; a different implementation throws here, outside the
        // try below.
        PackageSignatureProvider packageInfoSource = (PackageSignatureProvider) fingerprintRequest.packageInfoSource;
        String packageName = fingerprintRequest.packageName;
        DataDirectory dataDirectory;
        try {
            // A failed lookup, for example an unknown package name, is caught and recorded as a
            // DataDirectory with a null path.
            String dataDir = packageInfoSource.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).dataDir;
            dataDirectory = new DataDirectory(dataDir);
        } catch (Throwable e) {
            dataDirectory = new DataDirectory(null);
        }
        String dataDirPath = dataDirectory.path;
        entries[22] = new DataDirectorySignal(dataDirectory,
                dataDirPath == null || dataDirPath.length() == 0 ? AbsentState.INSTANCE : PresentState.INSTANCE);
        // The eight timestamp entries take indices 23 to 30: pair, then triple, then the other
        // triple.
        entries[23] = pairSignals.getFirst();
        entries[24] = pairSignals.getSecond();
        entries[25] = timeSignals.getFirst();
        entries[26] = timeSignals.getSecond();
        entries[27] = timeSignals.getThird();
        entries[28] = otherTimeSignals.getFirst();
        entries[29] = otherTimeSignals.getSecond();
        entries[30] = otherTimeSignals.getThird();
        // A read error gives null text, which makes the entry absent.
        String text = (String) ResultUtils.getValueOrNull(fingerprintRequest.textSource.read());
        entries[31] = new TextSignal(text, text == null || text.length() == 0 ? AbsentState.INSTANCE : PresentState.INSTANCE);
        String platformText = (String) ResultUtils.getValueOrNull(PlatformText.read());
        entries[32] = new PlatformTextSignal(platformText,
                platformText == null || platformText.length() == 0 ? AbsentState.INSTANCE : PresentState.INSTANCE);
        TextSupplier textSupplier = TextSupplier.INSTANCE;
        String suppliedText = "";
        try {
            // If the supplier throws, the text stays "" and the entry below is absent; a null
            // return is absent too.
            suppliedText = textSupplier.invoke();
        } catch (Exception unused) {
        }
        entries[33] = new SuppliedTextSignal(suppliedText,
                suppliedText == null || suppliedText.length() == 0 ? AbsentState.INSTANCE : PresentState.INSTANCE);
        // The list keeps the array's index order, which is the order the entries are sent in.
        List entryList = CollectionsKt.listOf(entries);

        ResolverHolder resolverHolder = fingerprintRequest.resolverHolder;
        AndroidIdProvider androidIdProvider = new AndroidIdProvider(resolverHolder);
        try {
            // Only Exception is caught, so an Error from the provider escapes collect.
            androidId = androidIdProvider.invoke();
        } catch (Exception unused) {
        }
        ContentResolverHolder contentResolverHolder = fingerprintRequest.contentResolverHolder;
        ContentProviderIdLambda contentProviderIdLambda = new ContentProviderIdLambda(contentResolverHolder);
        String contentProviderId = null;
        try {
            // Stays null if the lookup throws, which lets the fallback below pick another
            // identifier.
            contentProviderId = contentProviderIdLambda.invoke();
        } catch (Exception unused) {
        }
        MediaDrmDeviceId mediaDrmDeviceId = fingerprintRequest.mediaDrmDeviceId;
        String drmDeviceId = null;
        try {
            drmDeviceId = new DrmDeviceIdLambda(mediaDrmDeviceId).invoke();
        } catch (Exception unused) {
        }
        // The primary identifier prefers contentProviderId, then drmDeviceId, then androidId. For
        // example, a null content-provider id and a DRM id "abc" give "abc"; if both are null it
        // is androidId, possibly "".
        ApiRequest apiRequest = new ApiRequest(this.endpointUrl, this.apiKey, androidId, contentProviderId, drmDeviceId, contentProviderId == null ? drmDeviceId == null ? androidId : drmDeviceId : contentProviderId, entryList, tags, this.sdkVersion, this.packageName, this.extendedResponseFormat, this.integrationInfo, linkedId);
        RequestTask requestTask = new RequestTask((ConfigurationImpl) this.sender, apiRequest);
        // A Response with a null body stands in if the request throws, so the caller gets a null
        // body instead of an exception.
        Response response = new Response(null);
        try {
            response = requestTask.invoke();
        } catch (Exception unused) {
        }
        // The body may be null; the response-format flag is carried over and ResponseExtras starts
        // fresh on each call.
        return new HttpResponse(response.body, this.extendedResponseFormat, new ResponseExtras());
    }
}
