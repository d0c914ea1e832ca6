package com.torlanix.nineyirouter.routeargs

import android.os.Parcel
import android.os.Parcelable

/**
 * RouteArgument defines an argument of a route.
 *
 * @property type The argument type.
 * @property value Optional value.
 * @property nullable Determines if the argument is nullable.
 * @property defaultValue The default value of the argument.
 * @property hasDefault Determines if the argument has a default value.
 * @property name Name of the argument.
 */
public class RouteArgument(
    public val type: String?,
    public val value: String?,
    public val nullable: Boolean,
    public val defaultValue: String?,
    public val hasDefault: Boolean,
    public val name: String,
) : Parcelable {

    init {
        val resolver = ArgumentTypeResolver.resolve(type, value)
        // A nullable flag is rejected when the resolved type cannot hold null.
        if (!resolver.isNullable && nullable) {
            throw IllegalArgumentException("${resolver.typeName()} does not allow null value")
        } else if (!nullable && hasDefault && defaultValue == null) {
            throw IllegalArgumentException(
                "Argument type ${resolver.typeName()} has null value but is not nullable"
            )
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly; booleans travel as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(value)
        out.writeInt(if (nullable) 1 else 0)
        out.writeString(defaultValue)
        out.writeInt(if (hasDefault) 1 else 0)
        out.writeString(name)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<RouteArgument> = RouteArgumentCreator()
    }

    private class RouteArgumentCreator : Parcelable.Creator<RouteArgument> {

        /**
         * Reads in the same order writeToParcel wrote; name was written non-null by the
         * constructor, so the assertion holds for parcels this class produced.
         */
        override fun createFromParcel(parcel: Parcel) = RouteArgument(
            type = parcel.readString(),
            value = parcel.readString(),
            nullable = parcel.readInt() != 0,
            defaultValue = parcel.readString(),
            hasDefault = parcel.readInt() != 0,
            name = parcel.readString()!!,
        )

        /**
         * Entries stay null until the caller fills them.
         */
        override fun newArray(size: Int): Array<RouteArgument?> {
            return arrayOfNulls(size)
        }
    }
}
