/*
 * Provides two shared predicates over CyteRoDetail records, picked by mode. DEFAULT_FILTER (mode
 * 0) accepts a record whose TypeDef is one of five type names, ignoring case. ALT_FILTER (mode 1)
 * accepts a record whose start and end times DateRangeUtils.isWithinPeriod accepts as a period.
 */
package unnamed;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.gson.TorlanixDate;

import app.util.date.DateRangeUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

public final class CyteRoValidityPredicate extends Lambda<Boolean> implements Function1<CyteRoDetail, Boolean> {
    public static final CyteRoValidityPredicate DEFAULT_FILTER = new CyteRoValidityPredicate(0);
    public static final CyteRoValidityPredicate ALT_FILTER = new CyteRoValidityPredicate(1);
    public final int mode;

    @Override
    public final Boolean invoke(CyteRoDetail cyteRoDetail) {
        switch (this.mode) {
            case 0:
                // A null TypeDef throws NullPointerException at the first toLowerCase call.
                // Nothing is trimmed, so "Birthday" passes while "birthday " with a trailing space
                // yields FALSE.
                String str = cyteRoDetail.TypeDef;
                // toLowerCase uses the root locale, so "CODE" matches "code" here.
                if (str.toLowerCase(Locale.ROOT).equals("drawout") || str.toLowerCase(Locale.ROOT).equals("opencard") || str.toLowerCase(Locale.ROOT).equals("birthday") || str.toLowerCase(Locale.ROOT).equals("firstdownload") || str.toLowerCase(Locale.ROOT).equals("code")) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 1:
                CyteRoDetail cyteRoDetail2 = cyteRoDetail;
                TorlanixDate torlanixDate = cyteRoDetail2.StartDateTime;
                // A null start or end time throws from the Kotlin check before isWithinPeriod
                // runs, rather than counting as outside the period.
                Intrinsics.checkNotNullExpressionValue(torlanixDate, "it.StartDateTime");
                long timeLong = torlanixDate.getTimeLong();
                TorlanixDate torlanixDate2 = cyteRoDetail2.EndDateTime;
                Intrinsics.checkNotNullExpressionValue(torlanixDate2, "it.EndDateTime");
                return Boolean.valueOf(DateRangeUtils.isWithinPeriod(timeLong, torlanixDate2.getTimeLong()));
            default:
                throw null;
        }
    }

    public CyteRoValidityPredicate(int mode) {
        // The 1 passed to Lambda is the function's arity, matching Function1's single argument.
        super(1);
        this.mode = mode;
    }
}
