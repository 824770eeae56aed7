/*
 * A battle unit with type, HP, max HP, experience, level and a name. Strength and defense scale
 * with level.
 */
package jp.calberia.free.trpg06;

public class Unit
{

	/**
	 * HP, and max HP, is 6 + 2·t·(t+1): type 0 gives 6, type 1 gives 10, type 2 gives 18.
	 */
	public Unit(int iType)
	{
		m_iType = iType;
		m_iHP = 6 + m_iType * (m_iType + 1) * 2;
		m_iMHP = m_iHP;
	}

	public void addHP(int iHP)
	{
		// The result is clamped to the range from 0 to max HP, so healing and damage both go
		// through this.
		m_iHP += iHP;
		if (m_iHP > m_iMHP)
		{
			m_iHP = m_iMHP;
		}
		if (m_iHP < 0)
		{
			m_iHP = 0;
		}
	}

	public char[] getName()
	{
		return m_caName;
	}

	public int getDefense()
	{
		return 1 * m_iLv;
	}

	public int getStrength()
	{
		return 2 * m_iLv;
	}

	public void setName(String sName)
	{
		m_caName = sName.toCharArray();
	}

	public int m_iType, m_iHP, m_iMHP, m_iExp, m_iLv;

	public char[] m_caName;
}
