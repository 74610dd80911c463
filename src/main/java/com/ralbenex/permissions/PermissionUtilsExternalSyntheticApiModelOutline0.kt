package com.ralbenex.permissions

// Synthetic API-model outline class produced by R8.
class `PermissionUtils$$ExternalSyntheticApiModelOutline0` {
}
