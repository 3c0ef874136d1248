/*
 * Holds one distribution reading for a device: string identifiers, a module count and position,
 * kwh and two input powers as ints, input voltage, current, power factor and harmonic content as
 * floats, fault fields, disSwitch and insurance flags, and an inData timestamp. It is the only
 * class here with value equality: equals and hashCode both cover all nineteen fields in the same
 * alphabetical order, so two readings match only when every field matches. If any field changes
 * while an instance sits in a HashMap or HashSet, its hash changes and the collection may no
 * longer find it.
 */
package com.talritia.icp.dto.collect;

import java.io.Serializable;
import java.util.Date;

/**
 * 配电信息数据类
 */
public class MonDistributionInfoDto implements Serializable {
	/**
	 * The serialization version is fixed, so keep it unchanged while serialized readings must
	 * still load.
	 */
	private static final long serialVersionUID = 1L;

	private String id;

	private String deviceNo;

	private String operatorId;

	private String serialNo;

	private int moduleAmount;

	/**
	 * Starts at -1 rather than Java's default of 0, so a new object reports -1 until
	 * setModPosition runs, and a 0 here can only come from that setter.
	 */
	private int modPosition = -1;

	private String meterId;

	private int kwh;

	private int inputAcPow;

	private int inputRePow;

	private float inputVo;

	private float inputCur;

	private float powerFactor;

	private float harmonicContent;

	private String powerFault;

	private int distributionFault;

	private int disSwitch = 0;

	private int insurance = 0;

	/**
	 * The Date is held by reference, and the getter and setter pass the same object in and out, so
	 * changing that Date elsewhere changes this object's equals and hashCode.
	 */
	private Date inData;

	/**
	 * Prints all nineteen fields in declaration order; inData uses Date.toString, and the floats
	 * use Java's default float text.
	 */
	@Override
	public String toString() {
		return "MonDistributionInfoDto [id=" + id + ", deviceNo=" + deviceNo + ", operatorId=" + operatorId
				+ ", serialNo=" + serialNo + ", moduleAmount=" + moduleAmount + ", modPosition=" + modPosition
				+ ", meterId=" + meterId + ", kwh=" + kwh + ", inputAcPow=" + inputAcPow + ", inputRePow=" + inputRePow
				+ ", inputVo=" + inputVo + ", inputCur=" + inputCur + ", powerFactor=" + powerFactor
				+ ", harmonicContent=" + harmonicContent + ", powerFault=" + powerFault + ", distributionFault="
				+ distributionFault + ", disSwitch=" + disSwitch + ", insurance=" + insurance + ", inData=" + inData
				+ "]";
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public int getModuleAmount() {
		return moduleAmount;
	}

	public void setModuleAmount(int moduleAmount) {
		this.moduleAmount = moduleAmount;
	}

	public int getModPosition() {
		return modPosition;
	}

	public void setModPosition(
			int modPosition) {
		this.modPosition = modPosition;
	}

	public String getMeterId() {
		return meterId;
	}

	public void setMeterId(String meterId) {
		this.meterId = meterId;
	}

	public int getKwh() {
		return kwh;
	}

	public void setKwh(int kwh) {
		this.kwh = kwh;
	}

	public int getInputAcPow() {
		return inputAcPow;
	}

	public void setInputAcPow(int inputAcPow) {
		this.inputAcPow = inputAcPow;
	}

	public int getInputRePow() {
		return inputRePow;
	}

	public void setInputRePow(int inputRePow) {
		this.inputRePow = inputRePow;
	}

	public float getInputVo() {
		return inputVo;
	}

	public void setInputVo(float inputVo) {
		this.inputVo = inputVo;
	}

	public float getInputCur() {
		return inputCur;
	}

	public void setInputCur(float inputCur) {
		this.inputCur = inputCur;
	}

	public float getPowerFactor() {
		return powerFactor;
	}

	public void setPowerFactor(float powerFactor) {
		this.powerFactor = powerFactor;
	}

	public float getHarmonicContent() {
		return harmonicContent;
	}

	public void setHarmonicContent(float harmonicContent) {
		this.harmonicContent = harmonicContent;
	}

	public String getPowerFault() {
		return powerFault;
	}

	public void setPowerFault(String powerFault) {
		this.powerFault = powerFault;
	}

	public int getDistributionFault() {
		return distributionFault;
	}

	public void setDistributionFault(
			int distributionFault) {
		this.distributionFault = distributionFault;
	}

	public int getDisSwitch() {
		return disSwitch;
	}

	public void setDisSwitch(int disSwitch) {
		this.disSwitch = disSwitch;
	}

	public int getInsurance() {
		return insurance;
	}

	public void setInsurance(int insurance) {
		this.insurance = insurance;
	}

	public Date getInData() {
		return inData;
	}

	public void setInData(Date inData) {
		this.inData = inData;
	}

	@Override
	public int hashCode() {
		// Uses the usual 31-multiplier scheme: start at 1, then for each field multiply the
		// running result by 31 and add that field's hash, using 0 for a null reference. For
		// example, with deviceNo null the first step gives 31*1+0 = 31, and a disSwitch of 0 then
		// gives 31*31+0 = 961. Int overflow simply wraps around.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((deviceNo == null) ? 0 : deviceNo.hashCode());
		result = prime * result + disSwitch;
		result = prime * result + distributionFault;
		// Floats are hashed through Float.floatToIntBits so that the hash agrees with equals,
		// which compares the same bit patterns.
		result = prime * result + Float.floatToIntBits(harmonicContent);
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((inData == null) ? 0 : inData.hashCode());
		result = prime * result + inputAcPow;
		result = prime * result + Float.floatToIntBits(inputCur);
		result = prime * result + inputRePow;
		result = prime * result + Float.floatToIntBits(inputVo);
		result = prime * result + insurance;
		result = prime * result + kwh;
		result = prime * result + ((meterId == null) ? 0 : meterId.hashCode());
		result = prime * result + modPosition;
		result = prime * result + moduleAmount;
		result = prime * result + ((operatorId == null) ? 0 : operatorId.hashCode());
		result = prime * result + Float.floatToIntBits(powerFactor);
		result = prime * result + ((powerFault == null) ? 0 : powerFault.hashCode());
		result = prime * result + ((serialNo == null) ? 0 : serialNo.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Returns true at once for the same reference. Null returns false, and so does any other
		// runtime class, including a subclass, because getClass is compared rather than
		// instanceof.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MonDistributionInfoDto other = (MonDistributionInfoDto) obj;
		// This comparison is null-safe: two nulls count as equal, and a null never equals a
		// non-null. The same pattern is repeated for id, inData, meterId, operatorId, powerFault
		// and serialNo.
		if (deviceNo == null) {
			if (other.deviceNo != null) {
				return false;
			}
		} else if (!deviceNo.equals(other.deviceNo)) {
			return false;
		}
		if (disSwitch != other.disSwitch) {
			return false;
		}
		if (distributionFault != other.distributionFault) {
			return false;
		}
		// Comparing floatToIntBits instead of using == makes NaN equal to NaN and makes 0.0f
		// unequal to -0.0f, which keeps equals consistent with hashCode.
		if (Float.floatToIntBits(harmonicContent) != Float.floatToIntBits(other.harmonicContent)) {
			return false;
		}
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		if (inData == null) {
			if (other.inData != null) {
				return false;
			}
		} else if (!inData.equals(other.inData)) {
			return false;
		}
		if (inputAcPow != other.inputAcPow) {
			return false;
		}
		if (Float.floatToIntBits(inputCur) != Float.floatToIntBits(other.inputCur)) {
			return false;
		}
		if (inputRePow != other.inputRePow) {
			return false;
		}
		if (Float.floatToIntBits(inputVo) != Float.floatToIntBits(other.inputVo)) {
			return false;
		}
		if (insurance != other.insurance) {
			return false;
		}
		if (kwh != other.kwh) {
			return false;
		}
		if (meterId == null) {
			if (other.meterId != null) {
				return false;
			}
		} else if (!meterId.equals(other.meterId)) {
			return false;
		}
		if (modPosition != other.modPosition) {
			return false;
		}
		if (moduleAmount != other.moduleAmount) {
			return false;
		}
		if (operatorId == null) {
			if (other.operatorId != null) {
				return false;
			}
		} else if (!operatorId.equals(other.operatorId)) {
			return false;
		}
		if (Float.floatToIntBits(powerFactor) != Float.floatToIntBits(other.powerFactor)) {
			return false;
		}
		if (powerFault == null) {
			if (other.powerFault != null) {
				return false;
			}
		} else if (!powerFault.equals(other.powerFault)) {
			return false;
		}
		if (serialNo == null) {
			if (other.serialNo != null) {
				return false;
			}
		} else if (!serialNo.equals(other.serialNo)) {
			return false;
		}
		// Reached only after all nineteen fields have matched.
		return true;
	}
}
